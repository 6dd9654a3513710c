/*
 * Starts the mod over a config file that already exists and checks what GambleConfig makes of it.
 * winChance 7 is clamped to 1.0, the unreadable maxHearts falls back to 100, and the valid
 * allowLevels=false is kept. The file is then written again, beginning with the settings heading
 * comment and holding those final values.
 */
package de.sytania.doubleornothing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsTest {

    @Test
    void existingConfigIsClampedFallsBackAndIsRewrittenWithComments() throws Exception {
        Files.createDirectories(Game.configFile().getParent());
        Files.writeString(Game.configFile(), "winChance=7\nmaxHearts=lots\nallowLevels=false\n");
        new Game();
        GambleConfig config = GambleConfig.get();
        assertEquals(1.0, config.winChance);
        assertEquals(100, config.maxHearts);
        assertFalse(config.allowLevels);
        String written = Files.readString(Game.configFile());
        assertTrue(written.startsWith("# Double or Nothing - server settings\n"), written);
        assertTrue(written.contains("\nwinChance=1.0\n") && written.contains("\nmaxHearts=100\n")
                && written.contains("\nallowLevels=false\n"), written);
    }
}
