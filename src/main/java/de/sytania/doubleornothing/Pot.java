/*
 * Holds what a machine has at stake as one of four kinds, or NONE. Items are kept as one-count
 * templates with a parallel list of long counts, so a pot can grow past stack and int limits;
 * hearts and levels are plain ints. Every setter calls clear first, which also resets the streak.
 * doubleUp multiplies whatever is held and counts the streak, and canDouble tells whether that
 * doubling would stay within GambleConfig.
 */
package de.sytania.doubleornothing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/** The pot of a gambling machine: items, hearts or levels that can be doubled. */
public final class Pot {

    public enum Kind {
        NONE, ITEMS, HEARTS, LEVELS, ALL_IN
    }

    /** A read-only view of the pot. */
    public record Snapshot(Kind kind, class_2561 description, int streak, int heartsOutside) {
    }

    private Kind kind = Kind.NONE;
    /**
     * templates and counts share indexes and stay the same length; both are only filled for ITEMS
     * and ALL_IN.
     */
    private final List<class_1799> templates = new ArrayList<>();
    private final List<Long> counts = new ArrayList<>();
    private int hearts;
    private int heartsOutside;
    private int levels;
    private int streak;

    public Kind kind() {
        return kind;
    }

    public boolean isEmpty() {
        return kind == Kind.NONE;
    }

    public int streak() {
        return streak;
    }

    public int hearts() {
        return hearts;
    }

    public int levels() {
        return levels;
    }

    /* kind is ITEMS or ALL_IN */
    void setItems(List<class_1799> stacks, boolean allIn) {
        clear();
        kind = allIn ? Kind.ALL_IN : Kind.ITEMS;
        for (class_1799 stack : stacks) {
            templates.add(stack.method_46651(1));
            counts.add((long) stack.method_7947());
        }
    }

    void setHearts(int hearts, int heartsOutside) {
        clear();
        kind = Kind.HEARTS;
        this.hearts = hearts;
        this.heartsOutside = heartsOutside;
    }

    void setLevels(int levels) {
        clear();
        kind = Kind.LEVELS;
        this.levels = levels;
    }

    void doubleUp() {
        // Doubling all three fields works for any kind because clear leaves the unused ones at
        // zero or empty.
        counts.replaceAll(count -> count * 2);
        hearts *= 2;
        levels *= 2;
        streak++;
    }

    void clear() {
        kind = Kind.NONE;
        templates.clear();
        counts.clear();
        hearts = 0;
        heartsOutside = 0;
        levels = 0;
        streak = 0;
    }

    /* Whether the doubled pot would still stay within the configured limits. */
    boolean canDouble(GambleConfig config) {
        return switch (kind) {
            case NONE -> false;
            case ITEMS, ALL_IN -> {
                long stacks = 0;
                for (int i = 0; i < templates.size(); i++) {
                    // max is kept at 1 or more so the division below is never by zero.
                    int max = Math.max(1, templates.get(i).method_7914());
                    // Ceiling of the doubled count over the stack limit: 100 items with a limit of
                    // 64 become 200, needing (200+63)/64 = 4 stacks.
                    stacks += (counts.get(i) * 2 + max - 1) / max;
                }
                yield stacks <= config.maxPayoutStacks;
            }
            // The long cast keeps the doubled value from overflowing int before the comparison.
            case HEARTS -> heartsOutside + (long) hearts * 2 <= config.maxHearts;
            case LEVELS -> levels * 2L <= config.maxLevels;
        };
    }

    /* Rebuilds full stacks from count and template. */
    List<class_1799> payoutStacks() {
        List<class_1799> payouts = new ArrayList<>();
        for (int i = 0; i < templates.size(); i++) {
            class_1799 template = templates.get(i);
            int max = Math.max(1, template.method_7914());
            long remaining = counts.get(i);
            while (remaining > 0) {
                // Cuts each count into full stacks and a remainder: 200 with a limit of 64 gives
                // 64, 64, 64, 8, while a count of 0 adds nothing.
                int stack = (int) Math.min(remaining, max);
                payouts.add(template.method_46651(stack));
                remaining -= stack;
            }
        }
        return payouts;
    }

    long totalItems() {
        long total = 0;
        for (long count : counts) {
            total += count;
        }
        return total;
    }

    class_1799 displayStack() {
        return switch (kind) {
            case NONE, HEARTS -> class_1799.field_8037;
            // Only ITEMS shows its first template; ALL_IN shows a fixed item whatever it holds.
            case ITEMS -> templates.isEmpty() ? class_1799.field_8037 : templates.get(0).method_7972();
            case LEVELS -> new class_1799(class_1802.field_8287);
            case ALL_IN -> new class_1799(class_1802.field_8106);
        };
    }

    /* hearts and levels are counted directly, items by their total count */
    long displayCount() {
        return switch (kind) {
            case NONE -> 0;
            case ITEMS, ALL_IN -> totalItems();
            case HEARTS -> hearts;
            case LEVELS -> levels;
        };
    }

    int entries() {
        return templates.size();
    }

    class_2561 describe() {
        return switch (kind) {
            case NONE -> class_2561.method_43473();
            case ITEMS -> class_2561.method_43469("pot.doubleornothing.items",
                    totalItems(), templates.isEmpty() ? class_2561.method_43473() : templates.get(0).method_7964());
            case HEARTS -> class_2561.method_43469("pot.doubleornothing.hearts", hearts);
            case LEVELS -> class_2561.method_43469("pot.doubleornothing.levels", levels);
            case ALL_IN -> class_2561.method_43469("pot.doubleornothing.all_in", totalItems());
        };
    }

    Snapshot snapshot() {
        // heartsOutside reaches the snapshot directly, while hearts and levels appear only through
        // the description.
        return new Snapshot(kind, describe(), streak, heartsOutside);
    }
}
