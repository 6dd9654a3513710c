/*
 * Tests the stakes other than items: hearts taken from max health, XP levels, and ALL IN. It also
 * covers the settings that forbid them, how bankruptcy is handled, disconnecting with a pot, and
 * the amount buttons. open places and opens the machine without OPEN's diamonds, so each test
 * gives only the stake it needs. The two limit tests use Pot and GambleConfig directly, with no
 * Play.
 */
package de.sytania.doubleornothing;

import static de.sytania.doubleornothing.Game.config;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OtherStakesTest {

    /** A game at an open machine, with the given settings. */
    private static Game open(String... config) {
        config(config);
        Game game = new Game();
        game.run("place 0 64 0 south", "use 0 64 0", "tick");
        return game;
    }

    @Test
    void heartsAreTakenFromMaxHealthAndComeBackDoubled() {
        Game game = open("winChance=1.0");
        // 20 max health is 10 hearts. Max then ½ stakes 5 hearts, leaving 10.0. A win returns
        // double, 10 hearts or 20 health, so max health becomes 10 + 20 = 30.
        assertTrue(game.run("press Hearts", "press Max", "press ½", "press Spin", "tick", "status")
                .contains("Health: 10.0/10.0"));
        assertTrue(game.run("tick 50", "press Cash", "status").contains("Health: 30.0/30.0"));
    }

    @Test
    void losingTheLastHeartKillsAndRespawnGivesTenHearts() {
        Game game = open("winChance=0.0");
        // Staking all 10 hearts and losing kills the player and sends the chat line. Respawning
        // brings back 20 max health.
        String lost = game.run("press Hearts", "press Max", "press Spin", "tick 50", "status");
        assertTrue(lost.contains("[chat] Player gambled away their last heart\n") && lost.contains(", dead"), lost);
        assertTrue(game.run("respawn", "status").contains("Health: 20.0/20.0 (10 hearts), level 0, survival, alive"));
    }

    @Test
    void bankruptcySparesCreativeAndSpectatorAndMayKeepOneHeart() {
        Game creative = open("winChance=0.0");
        // Creative and spectator players lose the bet but stay alive with 20 max health. Spectator
        // mode is set only after Spin, so the mode held when the loss lands is what spares the
        // player.
        String status = creative.run("gamemode creative", "press Hearts", "press Max", "press Spin", "tick 50", "status");
        assertTrue(status.contains("/20.0 (10 hearts), level 0, creative, alive"), status);
        Game spectator = open("winChance=0.0");
        status = spectator.run("press Hearts", "press Max", "press Spin", "gamemode spectator", "tick 50", "status");
        assertTrue(status.contains("/20.0 (10 hearts), level 0, spectator, alive"), status);
        // With bankruptResetsHearts=false the respawned player keeps a single heart, 2.0 health.
        Game keepsOne = open("winChance=0.0", "bankruptResetsHearts=false");
        keepsOne.run("press Hearts", "press Max", "press Spin", "tick 50");
        assertTrue(keepsOne.run("respawn", "status").contains("Health: 2.0/2.0"));
    }

    @Test
    void levelsAreTakenAndComeBackDoubled() {
        Game game = open("winChance=1.0");
        // xp 7 gives 7 levels. Max stakes all of them, leaving level 0, and a win returns 14.
        assertTrue(game.run("xp 7", "tick", "press Levels", "press Max", "press Spin", "tick", "status")
                .contains(", level 0,"));
        assertTrue(game.run("tick 50", "press Cash", "status").contains(", level 14,"));
    }

    @Test
    void allInTakesEverythingAndALossIsAlwaysAnnounced() {
        Game game = open("winChance=1.0");
        game.run("give minecraft:diamond 64", "give minecraft:emerald 5", "shift 29", "tick");
        // ALL IN stakes all 69 items: the 64 diamonds and 5 emeralds. They double to 138, and the
        // diamonds come back as two stacks of 64.
        assertTrue(game.run("press ALL", "press GO", "tick", "status").contains("Inventory: empty"));
        String cashed = game.run("tick 50", "press Cash", "status");
        assertTrue(cashed.contains("Inventory: 64 minecraft:diamond, 64 minecraft:diamond, 10 minecraft:emerald\n"), cashed);
        assertTrue(cashed.contains("[chat] Player cashed out everything (138 items) at x2!"), cashed);
        // config reloads the settings inside the running game, so the next spin uses winChance
        // 0.0. The loss is announced, even though announceStreak is left at its default.
        config("winChance=0.0");
        assertTrue(game.run("tick", "press ALL", "press GO", "tick 50")
                .contains("[chat] Player lost everything (138 items) going for x2!"));
    }

    @Test
    void disconnectingSettlesThePotAndTheStake() {
        Game game = open("winChance=1.0");
        game.run("give minecraft:diamond 64", "give minecraft:emerald 5", "shift 28", "tick", "press Items", "press Spin");
        // The player disconnects after the win without cashing out. The doubled pot, as two stacks
        // of 64, and the emeralds end up in the inventory, and no item is dropped in the world.
        String status = game.run("tick 50", "shift 29", "disconnect", "status");
        assertTrue(status.contains("Inventory: 64 minecraft:diamond, 64 minecraft:diamond, 5 minecraft:emerald\n"), status);
        assertTrue(status.contains("Item entities: none"), status);
    }

    @Test
    void amountButtonsClampToWhatThePlayerHas() {
        Game game = open("winChance=1.0");
        // Plus cannot go past the 10 hearts the player has. Half of 10 is 5, and five presses of
        // minus go 4, 3, 2, 1 and stay at 1.
        assertTrue(game.run("press Hearts", "press Max", "press +", "tick", "screen").contains("Bet 10 of 10 hearts"));
        assertTrue(game.run("press ½", "tick", "screen").contains("Bet 5 of 10 hearts"));
        assertTrue(game.run("press -", "press -", "press -", "press -", "press -", "tick", "screen")
                .contains("Bet 1 of 10 hearts"));
        // With 0 levels the amount stays at 1, and Spin is inactive because 1 cannot be paid.
        String levels = game.run("press Levels", "press Max", "tick", "screen");
        assertTrue(levels.contains("Bet 1 of 0 levels") && levels.contains("[Spin] visible, inactive"), levels);
    }

    @Test
    void heartAndLevelPotsDoubleOnlyWithinTheirLimits() {
        GambleConfig config = new GambleConfig();
        config.maxHearts = 100;
        config.maxLevels = 100;
        Pot pot = new Pot();
        // The second argument plus twice the staked hearts must stay within maxHearts. 90 + 2 × 5
        // = 100 passes, and 90 + 2 × 6 = 102 fails.
        pot.setHearts(5, 90);
        assertTrue(pot.canDouble(config));
        pot.setHearts(6, 90);
        assertFalse(pot.canDouble(config));
        // A level pot may double up to maxLevels: 50 gives 100 and passes, 51 gives 102 and fails.
        pot.setLevels(50);
        assertTrue(pot.canDouble(config));
        pot.setLevels(51);
        assertFalse(pot.canDouble(config));
    }

    @Test
    void disallowedStakesAreRefused() {
        Game game = open("winChance=1.0", "allowHearts=false", "allowLevels=false", "allowAllIn=false");
        game.run("give minecraft:diamond 3", "xp 5", "tick");
        // Each Spin or GO press for a forbidden stake is refused. The 3 diamonds, 20 health and
        // level 5 all stay as they were.
        String status = game.run("press Hearts", "press Max", "press Spin", "tick",
                "press Levels", "press Max", "press Spin", "tick", "press ALL", "press GO", "tick", "status");
        assertTrue(status.contains("Inventory: 3 minecraft:diamond\nHealth: 20.0/20.0 (10 hearts), level 5,"), status);
    }
}
