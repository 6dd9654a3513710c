// Stand-in for Minecraft's MinecraftServer: one world and its players, ticked by the host.
package net.minecraft.server;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1703;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {

    private final class_3324 playerManager;
    private final class_3218 world = new class_3218(this);

    public MinecraftServer(Consumer<String> chat) {
        playerManager = new class_3324(this, chat);
    }

    public class_3218 world() {
        return world;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void tick() {
        world.tick();
        for (class_3222 player : playerManager.players()) {
            class_1703 menu = player.field_7512;
            if (menu != null && !menu.method_7597(player)) {
                player.closeHandledScreen();
            } else if (menu != null) {
                menu.method_7623();
            }
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Only SERVER_STOPPED fires here; unlike Minecraft, SERVER_STOPPING never fires and players
     * are not disconnected.
     */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
