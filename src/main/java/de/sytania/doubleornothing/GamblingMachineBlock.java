/*
 * Defines the slot-machine block, which has a facing property, a boolean PULLED property and a
 * fixed box shape narrower than a full block. Using it on the server opens the gambling screen
 * through a Provider that carries the block position. That position goes into the GamblingMenu and
 * is also sent to the client as opening data. GamblingMenu calls pullLever when a spin starts: it
 * sets PULLED, plays a click and schedules a block tick, and method_9588 later sets PULLED back to
 * false.
 */
package de.sytania.doubleornothing;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * The Double or Nothing slot machine, a block with a lever. Right-click to open the
 * gambling screen, throw in the stake and pull the lever.
 */
public class GamblingMachineBlock extends class_2383 {

    /**
     * Codec built from the constructor and returned by method_53969.
     */
    public static final MapCodec<GamblingMachineBlock> CODEC = method_54094(GamblingMachineBlock::new);

    /**
     * True while the lever shows as pulled; pullLever sets it and the scheduled tick clears it.
     */
    public static final class_2746 PULLED = class_2746.method_11825("pulled");

    /**
     * Spans 1 to 15 in x and z and 0 to 16 in y.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 16, 15);

    public GamblingMachineBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces field_11043 with the lever released, so a new block never starts
        // pulled.
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(PULLED, false));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the default state and pullLever could not
        // set them.
        builder.method_11667(field_11177, PULLED);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The machine faces the player who placed it
        return method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
        // The menu is opened only when method_8608 is false; both branches return the same result.
        if (!level.method_8608()) {
            player.method_17355(state.method_26196(level, pos));
        }
        return class_1269.field_5812;
    }

    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        // A new Provider is built per request and holds the position handed to the menu and to the
        // client.
        return new Provider(pos.method_10062());
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Auto-retract the lever after the spin
        if (state.method_11654(PULLED)) {
            // Only a pulled state is changed, so a tick on an already released lever does nothing.
            level.method_8652(pos, state.method_11657(PULLED, false), 3);
        }
    }

    /** Pulls the lever: sets the pulled state, plays the click and schedules the retract. */
    public static void pullLever(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // The block may have been broken or replaced since the menu opened; in that case the whole
        // pull is skipped.
        if (!(state.method_26204() instanceof GamblingMachineBlock)) {
            return;
        }
        level.method_8652(pos, state.method_11657(PULLED, true), 3);
        level.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.7F, 0.6F);
        // Together with method_9588, this releases the lever again without the menu keeping any
        // timer of its own.
        level.method_64310(pos, state.method_26204(), 14);
    }

    /**
     * Carries the block position from the block to the menu, and sends the same position to the
     * client through getScreenOpeningData.
     */
    private record Provider(class_2338 pos) implements ExtendedScreenHandlerFactory<class_2338> {

        @Override
        public class_2561 method_5476() {
            return class_2561.method_43471("container.doubleornothing.gambling_machine");
        }

        @Override
        public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
            // The server-side menu gets an access object bound to this world and position, which
            // GamblingMenu uses in method_7597 to check that the menu is still valid.
            return new GamblingMenu(syncId, inventory, pos, class_3914.method_17392(player.method_73183(), pos));
        }

        @Override
        public class_2338 getScreenOpeningData(class_3222 player) {
            // Sent when the screen opens, so the client's menu knows the same position.
            return pos;
        }
    }
}
