package de.sytania.doubleornothing;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Play;
import net.fabricmc.loader.api.FabricLoader;

/** A Play of its own, with what it printed. */
final class Game {

    /**
     * Slot 28 below is where these 64 diamonds land, so the other tests shift-click slot 28 to
     * stake them.
     */
    static final String[] OPEN = {"give minecraft:diamond 64", "place 0 64 0 south", "use 0 64 0", "tick"};

    private final StringBuilder log = new StringBuilder();
    final Play play = new Play(line -> log.append(line).append('\n'));

    /** Runs the commands and returns what they printed. */
    String run(String... commands) {
        // Only the text printed since this call is returned, so earlier output never leaks into a
        // later result.
        int from = log.length();
        for (String command : commands) {
            play.run(command);
        }
        return log.substring(from);
    }

    String log() {
        return log.toString();
    }

    static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(DoubleOrNothing.MOD_ID + ".properties");
    }

    /** Writes the settings file and reads it, as the mod does at start. */
    static void config(String... lines) {
        try {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), String.join("\n", lines));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reads back the file just written, so the new settings apply to what runs after this
        // call.
        GambleConfig.load();
    }
}
