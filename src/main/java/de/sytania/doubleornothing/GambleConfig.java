/*
 * Holds the server's gambling settings as one shared object and rebuilds it from a properties file
 * in the Fabric config directory. load reads the file if it exists and parses each key, falling
 * back to the field's default. It clamps numeric values into fixed ranges, swaps the new object
 * into instance, and then rewrites the file with the effective values and explanatory comments.
 * Callers read settings through get, which returns the defaults until load has run. Because load
 * replaces the whole object, any reference kept from before still shows the old values.
 */
package de.sytania.doubleornothing;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Server settings, persisted as a commented properties file in the config directory.
 */
public final class GambleConfig {

    /**
     * Starts as a default object so get never returns null before load; load replaces it rather
     * than changing its fields.
     */
    private static GambleConfig instance = new GambleConfig();

    /** Chance of a single spin winning. 0.5 is a fair "Double or Nothing", lower is a greedy house. */
    public double winChance = 0.5;
    /** Pot limit, in item stacks, to keep dropped items sane. */
    public int maxPayoutStacks = 256;
    /** Nobody can gamble themselves beyond this many hearts. */
    public int maxHearts = 100;
    /** Highest pot the machine accepts in XP levels. */
    public int maxLevels = 100_000;

    /**
     * Each flag gates one bet action in GamblingMenu; with false, that button does nothing.
     */
    public boolean allowHearts = true;
    public boolean allowLevels = true;
    public boolean allowAllIn = true;

    /** Big wins and big losses from this streak on get announced in chat. ALL IN is always announced. */
    public int announceStreak = 3;
    /** Losing your last heart kills you: true respawns with 10 hearts, false keeps 1. */
    public boolean bankruptResetsHearts = true;

    public static GambleConfig get() {
        return instance;
    }

    /**
     * Called from onInitialize at startup.
     */
    static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(DoubleOrNothing.MOD_ID + ".properties");
        Properties properties = new Properties();
        // A missing file is not an error: the properties stay empty and every read falls back to
        // its default. A read failure is only logged.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                DoubleOrNothing.LOG.warn("Could not read {}, using defaults", file, e);
            }
        }

        // Defaults come from a fresh instance, so each key's fallback is the field initializer and
        // not the currently active setting.
        GambleConfig config = new GambleConfig();
        // Out-of-range values are clamped, not rejected: winChance=1.7 becomes 1.0, maxHearts=0
        // becomes 1 and maxHearts=900 becomes 500.
        config.winChance = Math.clamp(readDouble(properties, "winChance", config.winChance), 0.0, 1.0);
        config.maxPayoutStacks = Math.clamp(readInt(properties, "maxPayoutStacks", config.maxPayoutStacks), 1, 4096);
        config.maxHearts = Math.clamp(readInt(properties, "maxHearts", config.maxHearts), 1, 500);
        config.maxLevels = Math.clamp(readInt(properties, "maxLevels", config.maxLevels), 1, 100_000_000);
        config.allowHearts = readBool(properties, "allowHearts", config.allowHearts);
        config.allowLevels = readBool(properties, "allowLevels", config.allowLevels);
        config.allowAllIn = readBool(properties, "allowAllIn", config.allowAllIn);
        // announceStreak has only a floor, so 0 or a negative value becomes 1, with no upper
        // bound.
        config.announceStreak = Math.max(1, readInt(properties, "announceStreak", config.announceStreak));
        config.bankruptResetsHearts = readBool(properties, "bankruptResetsHearts", config.bankruptResetsHearts);
        // Published before the file write, so a failed write still leaves the parsed settings in
        // effect.
        instance = config;

        // The file is rewritten on every load, so unknown keys and user comments are dropped and
        // bad values are replaced by the effective ones; for example, winChance=abc is written
        // back as 0.5.
        String content = """
                # Double or Nothing - server settings
                # Chance to win a single spin (0.0 - 1.0). 0.5 is a fair coin flip, lower it for a greedy house.
                winChance=%s
                # House limit: a pot may grow to at most this many item stacks (keeps dropped item entities sane).
                maxPayoutStacks=%d
                # Nobody can gamble themselves above this many hearts (hard cap 500).
                maxHearts=%d
                # Highest XP level pot allowed.
                maxLevels=%d
                # Which stakes the machine accepts.
                allowHearts=%s
                allowLevels=%s
                allowAllIn=%s
                # Big wins and big losses from this streak on are announced in chat. ALL IN is always announced.
                announceStreak=%d
                # Losing your last heart kills you. true = you respawn with 10 hearts, false = you keep 1 heart.
                bankruptResetsHearts=%s
                """.formatted(config.winChance, config.maxPayoutStacks, config.maxHearts, config.maxLevels,
                config.allowHearts, config.allowLevels, config.allowAllIn, config.announceStreak,
                config.bankruptResetsHearts);
        try {
            // Creates the config directory if needed; a failure here or in the write is only
            // logged.
            Files.createDirectories(file.getParent());
            Files.writeString(file, content, StandardCharsets.UTF_8);
        } catch (IOException e) {
            DoubleOrNothing.LOG.warn("Could not write {}", file, e);
        }
    }

    /**
     * A missing key parses the fallback's own string form, and text that is not a number returns
     * the fallback. Surrounding whitespace is trimmed first.
     */
    private static double readDouble(Properties properties, String key, double fallback) {
        try {
            return Double.parseDouble(properties.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Same scheme for integers. A value beyond int range fails to parse and yields the fallback,
     * so maxLevels=99999999999 keeps 100000.
     */
    private static int readInt(Properties properties, String key, int fallback) {
        try {
            return Integer.parseInt(properties.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Only a missing key uses the fallback. Any present value other than true (in any case) reads
     * as false, so allowHearts=yes disables heart bets.
     */
    private static boolean readBool(Properties properties, String key, boolean fallback) {
        String raw = properties.getProperty(key);
        return raw == null ? fallback : Boolean.parseBoolean(raw.trim());
    }
}
