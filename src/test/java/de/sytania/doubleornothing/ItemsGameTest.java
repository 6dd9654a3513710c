/*
 * Plays a gambling machine through the Play harness with item stakes and checks the screen text,
 * inventory, item entities and chat lines that each step prints. Each test first writes its
 * settings with Game.config, which reloads GambleConfig. A winChance of 1.0 or 0.0 lets a test
 * expect a certain win or loss. OPEN gives 64 diamonds, places the machine, opens it and ticks
 * once. spun then stakes those diamonds and starts one spin. The last test builds a Pot and a
 * GambleConfig directly, without any Play.
 */
package de.sytania.doubleornothing;

import static de.sytania.doubleornothing.Game.OPEN;
import static de.sytania.doubleornothing.Game.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

class ItemsGameTest {

    /** A game with 64 diamonds staked and spun once. */
    private static Game spun(String... config) {
        // The settings file is written before the Game is made, so whatever the new Play reads at
        // start already holds these values.
        config(config);
        Game game = new Game();
        game.run(OPEN);
        // After shift 28 the inventory is empty and the 64 diamonds are the stake, as
        // shiftClickMovesTheStakeInAndOut shows; Items then Spin starts the roll.
        game.run("shift 28", "tick", "press Items", "press Spin", "tick");
        return game;
    }

    @Test
    void placedMachineFacesThePlayerAndItsLeverRetracts() {
        Game game = spun("winChance=1.0");
        // Placed with the argument south, the machine reports facing north. The lever still shows
        // pulled 12 ticks after the spin and released one tick later.
        assertTrue(game.run("tick 12", "status").contains("Machine at 0 64 0: {facing=north, pulled=true}"));
        assertTrue(game.run("tick", "status").contains("Machine at 0 64 0: {facing=north, pulled=false}"));
    }

    @Test
    void openingShowsTheMenuAndTheOddsOfTheConfig() {
        config("winChance=0.25");
        Game game = new Game();
        game.run(OPEN);
        String screen = game.run("screen");
        // The server-side menu reached through the Play's player must list 37 slots, while the
        // client's field_7512 must be a GamblingMenu.
        assertEquals(37, game.play.player.field_7512.field_7761.size());
        assertInstanceOf(GamblingMenu.class, class_310.method_1551().field_1724.field_7512);
        // The odds line comes from the config: winChance 0.25 reads as Win 25% and the rest, 1 −
        // 0.25, as Lose 75%.
        assertTrue(screen.contains("  Double or Nothing\n") && screen.contains("  Win 25% / Lose 75%\n"), screen);
        assertTrue(screen.contains("[Items] visible, active"), screen);
    }

    @Test
    void shiftClickMovesTheStakeInAndOut() {
        config("winChance=0.5");
        Game game = new Game();
        game.run(OPEN);
        // Shift 28 empties the inventory into the stake, and shift 0 moves all 64 diamonds back.
        assertTrue(game.run("shift 28", "tick", "status").contains("Inventory: empty"));
        assertTrue(game.run("screen").contains("Stake: 64 item.minecraft.diamond"));
        assertTrue(game.run("shift 0", "status").contains("Inventory: 64 minecraft:diamond\n"));
    }

    @Test
    void aWinDoublesThePotAndALossEmptiesIt() {
        // With a certain win the 64-diamond stake shows as ×128 at streak 1 once the 50 ticks of
        // the roll are over.
        String won = spun("winChance=1.0").run("tick 50", "screen");
        assertTrue(won.contains("×128") && won.contains("Streak 1") && won.contains("x2!"), won);
        Game lost = spun("winChance=0.0");
        String screen = lost.run("tick 50", "screen");
        assertTrue(screen.contains("Lost 64 item.minecraft.diamond") && screen.contains("BUST"), screen);
        // A loss leaves nothing in the inventory either. Spin turns inactive because nothing is
        // left to bet.
        assertTrue(lost.run("status").contains("Inventory: empty\n"));
        assertTrue(screen.contains("[Spin] visible, inactive"), screen);
    }

    @Test
    void clicksDuringTheSpinAreIgnored() {
        Game game = spun("winChance=1.0");
        int syncId = game.play.player.field_7512.field_7763;
        // Both clicks use the open menu's sync id and arrive while the reels still roll. The pot
        // still ends at ×128 and no item entity appears, so neither the double nor the cash out
        // was taken.
        class_310.method_1551().field_1761.method_2900(syncId, GamblingMenu.ACT_DOUBLE);
        class_310.method_1551().field_1761.method_2900(syncId, GamblingMenu.ACT_CASH_OUT);
        assertTrue(game.run("tick 50", "screen").contains("×128"));
        assertTrue(game.run("status").contains("Item entities: none"));
    }

    @Test
    void doublingStopsAtTheHouseLimit() {
        // maxPayoutStacks 4 at 64 diamonds a stack allows 256. One win gives 128, and one double
        // gives 256. Doubling again would need 512, which is eight stacks, so the button becomes
        // an inactive House limit.
        Game game = spun("winChance=1.0", "maxPayoutStacks=4");
        String screen = game.run("tick 50", "press Double", "tick 50", "screen");
        assertTrue(screen.contains("×256") && screen.contains("Streak 2"), screen);
        assertTrue(screen.contains("[House limit] visible, inactive"), screen);
        assertTrue(game.run("tick 60", "screen").contains("House limit reached"));
    }

    @Test
    void cashOutSpraysThePotSixEntitiesATickAndAnnouncesIt() {
        // announceStreak 1 makes even a first win at x2 go to chat.
        Game game = spun("winChance=1.0", "announceStreak=1");
        String cashed = game.run("tick 50", "press Cash", "status");
        assertTrue(cashed.contains("[chat] Player cashed out 128 item.minecraft.diamond at x2!"), cashed);
        // The sprayed diamonds grow by 18 per step: 18 right at the press, 36 after one tick, and
        // all 128 within ten more ticks, since 18 × 8 = 144 already covers them.
        assertTrue(cashed.contains("Item entities: 18 minecraft:diamond"), cashed);
        assertTrue(game.run("tick", "status").contains("Item entities: 36 minecraft:diamond"));
        assertTrue(game.run("tick 10", "status").contains("Item entities: 128 minecraft:diamond"));
        assertTrue(game.run("screen").contains("CASH!"));
    }

    @Test
    void closingCashesOutAndGivesTheStakeBack() {
        Game game = spun("winChance=1.0");
        // The emeralds are given after the win. Whatever shift 28 moves, after close and ten ticks
        // the player must hold the 5 emeralds and the 128 diamonds of the pot.
        game.run("give minecraft:emerald 5", "tick 50", "shift 28", "close", "tick 10");
        String status = game.run("status");
        assertTrue(status.contains("Inventory: 5 minecraft:emerald\n") && status.contains("128 minecraft:diamond"), status);
    }

    @Test
    void theScreenOffersOnlyWhatCanBeBet() {
        config("winChance=1.0");
        Game game = new Game();
        game.run(OPEN);
        // With no stake, Items leaves Spin inactive and hides the minus button. Hearts shows it,
        // because the player has 10 hearts to bet.
        String screen = game.run("press Items", "tick", "screen");
        assertTrue(screen.contains("[Spin] visible, inactive") && screen.contains("[-] hidden"), screen);
        screen = game.run("press Hearts", "tick", "screen");
        assertTrue(screen.contains("[-] visible, active") && screen.contains("of 10 hearts"), screen);
        screen = game.run("press Items", "shift 28", "tick", "press Spin", "tick", "screen");
        assertTrue(screen.contains("Rolling...") && screen.contains("???"), screen);
        // One tick after Spin plus 47 more, the roll has ended. The x2 result shows, and the next
        // double offers x4.
        screen = game.run("tick 47", "screen");
        assertTrue(screen.contains("x2!") && !screen.contains("Rolling...") && !screen.contains("Next:"), screen);
        assertTrue(screen.contains("[Double! x4] visible, active") && screen.contains("[Cash out] visible, active"), screen);
    }

    @Test
    void itemPotsDoubleOnlyWithinMaxPayoutStacks() {
        GambleConfig config = new GambleConfig();
        Pot pot = new Pot();
        // A pot is doubled only if the doubled items fit in maxPayoutStacks stacks. 33 diamonds
        // double to 66, which needs two stacks (64 + 2), so a limit of 2 passes and 1 fails.
        pot.setItems(List.of(new class_1799(class_1802.field_8106, 33)), false);
        config.maxPayoutStacks = 2;
        assertTrue(pot.canDouble(config));
        config.maxPayoutStacks = 1;
        assertFalse(pot.canDouble(config));
        // 64 diamonds plus one other item double to 128 diamonds in two stacks and 2 of the other
        // item in a third. So a limit of 3 passes and 2 fails.
        pot.setItems(List.of(new class_1799(class_1802.field_8106, 64), new class_1799(class_1802.field_8287, 1)), true);
        config.maxPayoutStacks = 3;
        assertTrue(pot.canDouble(config));
        config.maxPayoutStacks = 2;
        assertFalse(pot.canDouble(config));
    }
}
