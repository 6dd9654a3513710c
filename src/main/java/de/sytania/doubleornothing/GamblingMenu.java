/*
 * Runs the whole gamble on the server inside a menu with one stake slot plus the player inventory.
 * Button clicks arrive in method_7604 as an id whose low 4 bits pick the action and whose higher
 * bits carry an amount. A bet moves the stake into a Pot and calls spin, which rolls at once,
 * updates the pot, blocks clicks for SPIN_TICKS and schedules reveal for effects, announcements
 * and bankruptcy. cashOut pays the pot back as items, hearts or levels; it runs on the cash-out
 * button, on closing the menu and, through settle, on disconnect. Changes set dirty, and the next
 * method_7623 call sends a MachineStatePayload to the owner.
 */
package de.sytania.doubleornothing;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;

/**
 * The whole game lives server-side in here. The client only renders what we tell it and sends
 * plain button ids back - the server decides, the server rolls, the server pays out.
 */
public class GamblingMenu extends class_1703 {

    /**
     * Action codes fill the low 4 bits of a button id. For example, id 83 = 5*16+3 means
     * ACT_ALL_IN with amount 5, and that action ignores the amount.
     */
    public static final int ACT_BET_ITEMS = 0;
    public static final int ACT_BET_HEARTS = 1;
    public static final int ACT_BET_LEVELS = 2;
    public static final int ACT_ALL_IN = 3;
    public static final int ACT_DOUBLE = 4;
    public static final int ACT_CASH_OUT = 5;

    /** Ticks the slot machine spins before the result is revealed (2.5 seconds). */
    public static final int SPIN_TICKS = 50;

    /**
     * Positions handed to the stake slot and to the player inventory grid.
     */
    public static final int STAKE_X = 8;
    public static final int STAKE_Y = 24;
    public static final int INV_X = 8;
    public static final int INV_Y = 142;

    /**
     * Bound to the world and block position on the server; the shorter constructor passes
     * field_17304 instead.
     */
    private final class_3914 access;
    private final class_2338 pos;
    /**
     * Only this player receives the state payload.
     */
    private final class_1657 owner;
    /**
     * One-slot container for the item stake; a bet moves its content into the pot, and closing or
     * disconnecting hands it back.
     */
    private final class_1277 stake = new class_1277(1);
    private final Pot pot = new Pot();

    /** Server-only: no new click is processed before this game tick. */
    private long busyUntil;
    /** Spin counter, increased with every spin. */
    private int spinId;
    /** 0 = nothing to reveal, 1 = the last spin won, 2 = the last spin lost. */
    private int pendingResult;

    /**
     * Pot view from before the latest spin; statePayload sends it while a result is pending.
     */
    private Pot.Kind prevKind = Pot.Kind.NONE;
    private class_1799 prevDisplay = class_1799.field_8037;
    private long prevCount;

    /**
     * Starts true so the first method_7623 call sends an initial state.
     */
    private boolean dirty = true;

    public GamblingMenu(int containerId, class_1661 inventory, class_2338 pos) {
        this(containerId, inventory, pos, class_3914.field_17304);
    }

    public GamblingMenu(int containerId, class_1661 inventory, class_2338 pos, class_3914 access) {
        super(ModContent.MENU, containerId);
        this.access = access;
        this.pos = pos;
        this.owner = inventory.field_7546;

        // The stake slot is added first, so index 0 is the stake and indices from 1 are the player
        // inventory; method_7601 relies on this layout.
        method_7621(new class_1735(stake, 0, STAKE_X, STAKE_Y));

        method_61624(inventory, INV_X, INV_Y);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(access, player, ModContent.MACHINE);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Moves a stack between the stake slot and the inventory. It returns a copy of the
        // original stack if anything moved, and the empty stack otherwise.
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 before = stack.method_7972();

        if (index == 0) {
            // Stake slot: move back into the inventory
            if (!method_7616(stack, 1, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else {
            // Inventory slot: move into the stake slot
            if (!method_7616(stack, 0, 1, false)) {
                return class_1799.field_8037;
            }
        }

        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        // An unchanged count means nothing moved, so the empty stack is returned.
        if (stack.method_7947() == before.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        return before;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Non-server callers get false and nothing changes here.
        if (!(player instanceof class_3222 serverPlayer)) {
            return false;
        }
        // Set even for rejected clicks, so the client gets the current state back, for example
        // after clicking during a spin.
        dirty = true;

        class_3218 level = serverPlayer.method_51469();
        // While a spin runs, every click is ignored but still reported as handled.
        if (level.method_75260() < busyUntil) {
            return true;
        }

        GambleConfig config = GambleConfig.get();
        int action = id & 0xF;
        // The unsigned shift keeps amount non-negative even when the id's top bit is set.
        int amount = id >>> 4;

        switch (action) {
            case ACT_BET_ITEMS -> {
                // Needs an empty pot and a non-empty stake; method_5441 takes the whole stack out
                // of the slot. This branch passes false and the all-in branch passes true.
                if (pot.isEmpty() && !stake.method_5438(0).method_7960()) {
                    pot.setItems(List.of(stake.method_5441(0)), false);
                    stake.method_5431();
                    spin(serverPlayer);
                }
            }
            case ACT_BET_HEARTS -> {
                // hearts is the floor of max health over 2. The bet first removes 2 max-health
                // points per heart and records max - amount as hearts left outside. For example,
                // with 10 hearts a bet of 4 lowers the bonus by 8 and leaves 6 outside; betting
                // all leaves 0, which reveal treats as bankruptcy on a loss.
                int max = HeartBank.hearts(serverPlayer);
                if (pot.isEmpty() && config.allowHearts && amount >= 1 && amount <= max) {
                    HeartBank.addBonus(serverPlayer, -2.0 * amount);
                    pot.setHearts(amount, max - amount);
                    spin(serverPlayer);
                }
            }
            case ACT_BET_LEVELS -> {
                // amount must lie between 1 and the current field_7520; the negative method_7316
                // call removes the levels before the spin.
                if (pot.isEmpty() && config.allowLevels && amount >= 1 && amount <= serverPlayer.field_7520) {
                    serverPlayer.method_7316(-amount);
                    pot.setLevels(amount);
                    spin(serverPlayer);
                }
            }
            case ACT_ALL_IN -> {
                // Every non-empty inventory slot is copied into the pot and emptied, then the
                // stake is added; if everything was empty, no spin happens.
                if (pot.isEmpty() && config.allowAllIn) {
                    List<class_1799> stakes = new ArrayList<>();
                    class_1661 inventory = serverPlayer.method_31548();
                    for (int i = 0; i < inventory.method_5439(); i++) {
                        class_1799 stack = inventory.method_5438(i);
                        if (!stack.method_7960()) {
                            stakes.add(stack.method_7972());
                            inventory.method_5447(i, class_1799.field_8037);
                        }
                    }
                    if (!stake.method_5438(0).method_7960()) {
                        stakes.add(stake.method_5441(0));
                        stake.method_5431();
                    }
                    if (!stakes.isEmpty()) {
                        pot.setItems(stakes, true);
                        spin(serverPlayer);
                    }
                }
            }
            case ACT_DOUBLE -> {
                // Respins the existing pot without a new stake, only when canDouble allows it
                // under the current config.
                if (!pot.isEmpty() && pot.canDouble(config)) {
                    spin(serverPlayer);
                }
            }
            case ACT_CASH_OUT -> {
                if (!pot.isEmpty()) {
                    cashOut(serverPlayer, false);
                }
            }
            default -> {
            }
        }
        return true;
    }

    /** Rolls the result, starts the animation and reveals the verdict once the reels stop. */
    private void spin(class_3222 player) {
        class_3218 level = player.method_51469();
        GambleConfig config = GambleConfig.get();
        // The outcome is decided here, before any animation, by comparing a random value with
        // winChance.
        boolean win = player.method_59922().method_43058() < config.winChance;

        // Clicks are refused for the next SPIN_TICKS (50) ticks. spinId separates this spin from
        // earlier ones, and pendingResult 1 or 2 marks a result to reveal.
        busyUntil = level.method_75260() + SPIN_TICKS;
        spinId++;
        pendingResult = win ? 1 : 2;
        // Saved before the pot changes, so the payload can still show the old pot.
        prevKind = pot.kind();
        prevDisplay = pot.displayStack();
        prevCount = pot.displayCount();

        // The snapshot is taken before doubling or clearing, so reveal and the messages describe
        // the stake that was at risk.
        Pot.Snapshot snapshot = pot.snapshot();
        // The pot is settled now, not at reveal, so reveal only plays effects.
        if (win) {
            pot.doubleUp();
        } else {
            pot.clear();
        }
        dirty = true;

        GamblingMachineBlock.pullLever(level, pos);

        // reveal runs SPIN_TICKS later with the captured win flag and snapshot.
        ServerScheduler.later(SPIN_TICKS, () -> reveal(player, win, snapshot));
    }

    private void reveal(class_3222 player, boolean win, Pot.Snapshot snapshot) {
        class_3218 level = player.method_51469();
        GambleConfig config = GambleConfig.get();
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 1.1;
        double cz = pos.method_10260() + 0.5;

        if (win) {
            // The streak after this win is the snapshot's streak plus one. Pitch rises 0.08 per
            // step, up to 8 steps; for example, streak 3 plays at 1.24.
            int streak = snapshot.streak() + 1;
            level.method_65096(class_2398.field_11211, cx, cy, cz, 12, 0.35, 0.3, 0.35, 0.0);
            level.method_8396(player, pos, class_3417.field_14709, class_3419.field_15245, 0.8F, 1.0F + Math.min(streak, 8) * 0.08F);
            // From the third straight win on, extra particles and a second sound play.
            if (streak >= 3) {
                level.method_65096(class_2398.field_11220, cx, cy, cz, 40, 0.3, 0.5, 0.3, 0.4);
                level.method_8396(player, pos, class_3417.field_14800, class_3419.field_15245, 1.0F, 1.0F);
            }
            return;
        }

        // Lost
        level.method_65096(class_2398.field_11237, cx, cy, cz, 16, 0.3, 0.2, 0.3, 0.02);
        level.method_65096(class_2398.field_11231, cx, cy, cz, 5, 0.4, 0.3, 0.4, 0.0);
        level.method_8396(player, pos, class_3417.field_15008, class_3419.field_15245, 1.0F, 1.0F);

        // Announced for any all-in pot, or once the lost streak reaches announceStreak. The number
        // shown is 2^(streak+1), so a loss at streak 2 shows 8.
        if (snapshot.kind() == Pot.Kind.ALL_IN || snapshot.streak() >= config.announceStreak) {
            announce(level, class_2561.method_43469("chat.doubleornothing.lost", player.method_5476(),
                    snapshot.description(), (1L << snapshot.streak() + 1)).method_27692(class_124.field_1061));
        }

        // Losing the last heart bankrupts the player
        if (snapshot.kind() == Pot.Kind.HEARTS && snapshot.heartsOutside() <= 0
                && !player.method_14239() && player.method_5805()) {
            HeartBank.bankrupt(player);
        }
    }

    /**
     * disconnecting picks how item pots pay: into the inventory when leaving unless method_14239
     * is true, otherwise sprayed by ItemFountain.
     */
    private void cashOut(class_3222 player, boolean disconnecting) {
        Pot.Snapshot snapshot = pot.snapshot();

        switch (pot.kind()) {
            case ITEMS -> {
                if (disconnecting && !player.method_14239()) {
                    giveAll(player, pot.payoutStacks());
                } else {
                    ItemFountain.spray(player.method_51469(), pos, player, pot.payoutStacks());
                }
            }
            case ALL_IN -> {
                // All-in pots go into the inventory unless method_14239 is true, in which case
                // they are sprayed instead.
                if (player.method_14239()) {
                    ItemFountain.spray(player.method_51469(), pos, player, pot.payoutStacks());
                } else {
                    giveAll(player, pot.payoutStacks());
                }
            }
            case HEARTS -> {
                // Give the pot's hearts back as max health and heal them
                HeartBank.addBonus(player, 2.0 * pot.hearts());
                player.method_6025(2.0F * pot.hearts());
            }
            case LEVELS -> player.method_7316(pot.levels());
            default -> {
            }
        }

        GambleConfig config = GambleConfig.get();
        // The cash-out message shows 2^streak, so streak 3 shows 8; all-in cash-outs are announced
        // at any streak.
        if (snapshot.streak() >= config.announceStreak || snapshot.kind() == Pot.Kind.ALL_IN) {
            announce(player.method_51469(), class_2561.method_43469("chat.doubleornothing.cashout",
                    player.method_5476(), snapshot.description(),
                    (1L << snapshot.streak())).method_27692(class_124.field_1065));
        }
        // Clearing after payout stops a second cashOut from paying again.
        pot.clear();
        dirty = true;
    }

    /**
     * Hands each payout stack to the inventory in list order.
     */
    private static void giveAll(class_3222 player, List<class_1799> stacks) {
        for (class_1799 stack : stacks) {
            player.method_31548().method_7398(stack);
        }
    }

    private static void announce(class_3218 level, class_2561 message) {
        level.method_8503().method_3760().method_43514(message, false);
    }

    /** Settles the game when the player disconnects: pays out the pot and returns the stake. */
    public void settle(class_3222 player) {
        // Cashes out with disconnecting set, then returns whatever is still in the stake slot.
        if (!pot.isEmpty()) {
            cashOut(player, true);
        }
        class_1799 stake = this.stake.method_5441(0);
        if (!stake.method_7960()) {
            player.method_31548().method_7398(stake);
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (player instanceof class_3222 serverPlayer) {
            // A non-empty pot is cashed out as on the button, and the stake goes back through
            // method_7607. If settle already ran, both pot and stake are empty by then.
            if (!pot.isEmpty()) {
                cashOut(serverPlayer, false);
            }
            method_7607(player, stake);
        }
    }

    @Override
    public void method_7623() {
        super.method_7623();
        // Sent only to the owner and at most once per change. Sending also resets pendingResult,
        // so only the first payload after a spin carries a result.
        if (dirty && owner instanceof class_3222 serverOwner) {
            dirty = false;
            ServerPlayNetworking.send(serverOwner, statePayload());
            pendingResult = 0;
        }
    }

    private MachineStatePayload statePayload() {
        GambleConfig config = GambleConfig.get();
        // spinning holds only for that first payload, which carries the previous pot next to the
        // new one. winChance is sent in thousandths, so 0.5 becomes 500.
        boolean spinning = pendingResult != 0;
        return new MachineStatePayload(field_7763,
                pot.kind().ordinal(), pot.displayStack(), pot.displayCount(), pot.entries(), pot.streak(),
                !pot.isEmpty() && pot.canDouble(config),
                spinId, pendingResult,
                spinning ? prevKind.ordinal() : pot.kind().ordinal(),
                spinning ? prevDisplay : pot.displayStack(),
                spinning ? prevCount : pot.displayCount(),
                (int) Math.round(config.winChance * 1000));
    }
}
