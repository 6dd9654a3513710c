// Stand-in for Minecraft's PlayerManager (class_3324): the players on the server, chat, and respawning.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

public final class class_3324 {

    private final MinecraftServer server;
    private final Consumer<String> chat;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server, Consumer<String> chat) {
        this.server = server;
        this.chat = chat;
    }

    public List<class_3222> players() {
        return players;
    }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(server, java.util.UUID.randomUUID(), name);
        players.add(player);
        return player;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        chat.accept(message.getString());
    }

    /** A new player with the same uuid takes the old one's place, keeping its inventory and levels. */
    public class_3222 respawn(class_3222 old) {
        class_3222 player = new class_3222(server, old.method_5667(), old.method_5476().getString());
        player.copyFrom(old);
        player.gameMode = old.gameMode;
        players.set(players.indexOf(old), player);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, false);
        return player;
    }
}
