package de.sytania.doubleornothing;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7924;

/**
 * Gambled hearts are kept as a vanilla max-health modifier under their own id, 2.0 points per heart.
 */
public final class HeartBank {

    /** Id of the max-health modifier holding the gambled hearts. */
    public static final class_2960 MODIFIER_ID = DoubleOrNothing.id("gambled_hearts");

    /** Players killed by going bankrupt who have not respawned yet. */
    private static final Set<UUID> BANKRUPT = ConcurrentHashMap.newKeySet();

    private HeartBank() {
    }

    static void init() {
        // A copy with alive=true is not a respawn after death, so the modifier is left as it is.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (alive) {
                return;
            }
            // The bankrupt flag is used up on the first respawn. Without bankruptResetsHearts, the
            // 1-heart bonus stays.
            if (BANKRUPT.remove(newPlayer.method_5667()) && GambleConfig.get().bankruptResetsHearts) {
                setBonus(newPlayer, 0.0);
            }
            // Every death respawn starts at full max health, gambled bonus included.
            newPlayer.method_6033(newPlayer.method_6063());
        });
    }

    private static class_1324 maxHealth(class_3222 player) {
        return player.method_5996(class_5134.field_23716);
    }

    /** Current bonus from gambled hearts: positive = extra hearts, negative = lost. */
    public static double bonus(class_3222 player) {
        class_1324 attribute = maxHealth(player);
        if (attribute == null) {
            return 0.0;
        }
        class_1322 modifier = attribute.method_6199(MODIFIER_ID);
        return modifier == null ? 0.0 : modifier.comp_2449();
    }

    public static void setBonus(class_3222 player, double bonus) {
        class_1324 attribute = maxHealth(player);
        if (attribute == null) {
            return;
        }
        // Remove, then re-add: the id holds one modifier, so a new bonus replaces the old one
        // instead of stacking. A zero bonus leaves no modifier at all.
        attribute.method_6200(MODIFIER_ID);
        if (bonus != 0.0) {
            attribute.method_26837(new class_1322(MODIFIER_ID, bonus, class_1322.class_1323.field_6328));
        }
        // Lowering max health pulls current health down with it.
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
    }

    public static void addBonus(class_3222 player, double delta) {
        setBonus(player, bonus(player) + delta);
    }

    /** The amount of hearts the player can gamble, i.e. the current max heart count. */
    public static int hearts(class_3222 player) {
        // The epsilon absorbs float error: 19.9999 counts as 10 hearts, and 21 also gives 10.
        return (int) Math.floor(player.method_6063() / 2.0F + 0.0001F);
    }

    /**
     * Losing the last heart kills the player. With bankruptResetsHearts the bonus is cleared on
     * respawn, otherwise 1 heart remains.
     */
    static void bankrupt(class_3222 player) {
        // Cleared first so the attribute reads without the old bonus. With 20.0 the bonus becomes
        // -18, leaving 2.0 points, or 1 heart.
        setBonus(player, 0.0);
        class_1324 attribute = maxHealth(player);
        setBonus(player, 2.0 - (attribute == null ? 20.0 : attribute.method_6194()));

        if (player.method_7325() || player.method_68878()) {
            // Creative and spectator players are not killed; they keep their normal hearts
            setBonus(player, 0.0);
            return;
        }

        // Marked before the kill, so the respawn hook in init() finds it.
        BANKRUPT.add(player.method_5667());
        class_1282 source = new class_1282(player.method_51469().method_30349()
                .method_30530(class_7924.field_42534).method_46747(ModContent.GAMBLING_DAMAGE));
        player.method_64397(player.method_51469(), source, Float.MAX_VALUE);
        // The mark is dropped so a later ordinary death does not reset hearts.
        if (player.method_5805()) {
            // Something such as a totem saved the player
            BANKRUPT.remove(player.method_5667());
        }
    }
}
