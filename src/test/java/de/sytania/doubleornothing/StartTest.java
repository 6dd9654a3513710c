/*
 * Checks what starting the mod does. Making a Game starts it, and the checks cover the registries,
 * the payload type, the default config and the lines that the JEI plugin and the creative tabs
 * print. Deleting the config file beforehand makes the start write the defaults.
 */
package de.sytania.doubleornothing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

class StartTest {

    @BeforeAll
    static void noConfigYet() throws Exception {
        Files.deleteIfExists(Game.configFile());
    }

    @Test
    void startRegistersTheMachineAndWritesTheDefaultConfig() throws Exception {
        new Game();
        class_2960 id = DoubleOrNothing.id("gambling_machine");
        // The block, item and menu registries all hold the machine under the one id
        // gambling_machine.
        assertInstanceOf(GamblingMachineBlock.class, class_7923.field_41175.get(id));
        assertInstanceOf(class_1747.class, class_7923.field_41178.get(id));
        assertEquals(ModContent.MENU, class_7923.field_41187.get(id));
        assertEquals(ModContent.TAB, class_7923.field_44687.get(DoubleOrNothing.id("main")));
        // codec throws for a type that was never registered, so this line fails if the start
        // skipped the payload.
        assertNotNull(PayloadTypeRegistry.playS2C().codec(MachineStatePayload.TYPE));
        String config = Files.readString(Game.configFile());
        assertTrue(config.contains("winChance=0.5\n") && config.contains("maxPayoutStacks=256\n"), config);
    }

    @Test
    void jeiShowsTheMachinesInfoPage() {
        // The JEI page text is checked exactly, including the " | " between its parts.
        assertTrue(new Game().log().contains("JEI info page for Gambling Machine: Right-click the machine and put up a stake:"
                + " items, hearts, XP levels or ALL IN. | Each spin doubles the pot or takes it all. Double again or cash out."
                + " | Lose your last heart and the house takes your life.\n"));
    }

    @Test
    void creativeTabsListTheMachine() {
        // The machine must appear both in the mod's own tab and in Functional Blocks.
        String log = new Game().log();
        assertTrue(log.contains("Creative tab Double or Nothing: Gambling Machine\n"), log);
        assertTrue(log.contains("Creative tab Functional Blocks: Gambling Machine\n"), log);
    }
}
