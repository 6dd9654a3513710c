/*
 * Throws stacks out of a block as item entities aimed at a player: spray splits small lists into
 * about TARGET_ENTITIES pieces, then sprayTick spawns up to PER_TICK of them per tick from just
 * above the block. Each call schedules itself one tick later with the same list and the next
 * index. The player's position is read again on every tick, and a sound rises in pitch as the list
 * is used up.
 */
package de.sytania.doubleornothing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/** Sprays a jackpot out of a machine as a short fountain of directed items. */
final class ItemFountain {

    private static final int TARGET_ENTITIES = 48;
    private static final int PER_TICK = 6;

    private ItemFountain() {
    }

    static void spray(class_3218 level, class_2338 pos, class_3222 player, List<class_1799> stacks) {
        List<class_1799> parts = split(stacks);
        sprayTick(level, pos.method_10263() + 0.5, pos.method_10264() + 1.05, pos.method_10260() + 0.5, player, parts, 0);
    }

    /* Breaks a small number of stacks into roughly TARGET_ENTITIES pieces so the fountain
       has enough items to spray; larger lists are sprayed as they are. */
    private static List<class_1799> split(List<class_1799> stacks) {
        if (stacks.size() >= TARGET_ENTITIES) {
            return new ArrayList<>(stacks);
        }
        long total = 0;
        for (class_1799 stack : stacks) {
            total += stack.method_7947();
        }
        // Ceiling of total over TARGET_ENTITIES, at least 1: three stacks totalling 100 give
        // (100+47)/48 = 3, so a stack of 64 becomes 21 pieces of 3 and one of 1.
        int share = (int) Math.max(1, (total + TARGET_ENTITIES - 1) / TARGET_ENTITIES);
        List<class_1799> result = new ArrayList<>();
        for (class_1799 stack : stacks) {
            int remaining = stack.method_7947();
            while (remaining > 0) {
                int take = Math.min(remaining, share);
                result.add(stack.method_46651(take));
                remaining -= take;
            }
        }
        return result;
    }

    private static void sprayTick(class_3218 level, double x, double y, double z,
            class_3222 player, List<class_1799> stacks, int index) {
        class_5819 random = level.method_8409();
        class_243 offset = new class_243(player.method_23317() - x, 0, player.method_23321() - z);
        double length = offset.method_1033();
        // With the player nearly straight above, the horizontal offset cannot be normalised, so
        // the zero vector leaves only the random spread.
        class_243 dir = length < 0.01 ? class_243.field_1353 : offset.method_1021(1.0 / length);
        // Speed grows with distance and caps at 0.32 from 4.8 blocks out; at 2 blocks it is 0.18.
        double speed = Math.min(0.32, 0.08 + length * 0.05);
        int end = Math.min(stacks.size(), index + PER_TICK);
        for (int n = index; n < end; n++) {
            double velX = dir.field_1352 * speed + (random.method_43058() - 0.5) * 0.16;
            double velY = 0.30 + random.method_43058() * 0.18;
            double velZ = dir.field_1350 * speed + (random.method_43058() - 0.5) * 0.16;
            class_1542 item = new class_1542(level, x, y, z, stacks.get(n), velX, velY, velZ);
            item.method_6982(12);
            level.method_8649(item);
        }
        // Pitch climbs from 0.8 towards 2.0 as spawning progresses: with 48 pieces the first tick
        // gives end 6, fill 0.125, pitch 0.95. An empty list spawns nothing and plays once at 2.0.
        float fill = stacks.isEmpty() ? 1f : (float) end / stacks.size();
        level.method_60511(null, x, y, z, class_3417.field_14622, class_3419.field_15245,
                0.5f, 0.8f + fill * 1.2f);
        if (end < stacks.size()) {
            ServerScheduler.later(1, () -> sprayTick(level, x, y, z, player, stacks, end));
        }
    }
}
