package de.sytania.doubleornothing;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Double or Nothing: a slot machine that gambles your items, your hearts and your XP levels.
 */
public final class DoubleOrNothing implements ModInitializer {

    public static final String MOD_ID = "doubleornothing";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // The config is loaded first so every later step reads the file's values. Until load()
        // runs, get() returns the built-in defaults.
        GambleConfig.load();
        ModContent.init();

        // The payload type has to be registered before any menu sends machine state to a client.
        PayloadTypeRegistry.playS2C().register(MachineStatePayload.TYPE, MachineStatePayload.CODEC);

        ServerScheduler.init();
        HeartBank.init();

        // A player who disconnects with the machine open has their game settled.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The disconnect path pays out the pot and returns the stake before the menu is
            // dropped.
            class_3222 player = handler.field_14140;
            if (player.field_7512 instanceof GamblingMenu gamblingMenu) {
                gamblingMenu.settle(player);
            }
        });
    }
}
