/*
 * Runs the client side of a double-or-nothing machine. It sends bet, double and cash-out actions
 * to the server as one packed integer, and it updates only from MachineStatePayload snapshots that
 * come in through receive. accept compares each snapshot with the one before it: a new spinId with
 * a result starts the reel animation, and a pot kind that falls back to none plays the cash-out
 * effect. The reel moves forward on each background render call, and when it stops, finishSpin
 * sets the effect and quip fields that renderPot, renderInfo and renderOverlay read by elapsed
 * time. The awaiting flag and spinStart lock the buttons from a send until its reply arrives, and
 * while the reel turns.
 */
package de.sytania.doubleornothing.client;

import de.sytania.doubleornothing.GamblingMenu;
import de.sytania.doubleornothing.MachineStatePayload;

import java.util.Locale;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_746;

public class GamblingScreen extends class_465<GamblingMenu> {

	/**
	 * W and H are the panel size in pixels; the REEL values place the reel box relative to the
	 * panel's top-left corner.
	 */
	private static final int W = 176, H = 224;
	private static final int REEL_X = 8, REEL_Y = 54, REEL_W = 160, REEL_H = 22;
	/**
	 * One reel period in pixels: a win tile winWidth pixels wide, then a lose tile that fills the
	 * rest of the 48.
	 */
	private static final int CYCLE = 48;
	/**
	 * SPIN_MS is the length of the reel animation; QUIP_MS is how long a quip and the loss text
	 * stay on screen after they are set.
	 */
	private static final long SPIN_MS = 2350, QUIP_MS = 2600;

	/**
	 * Pot kind codes compared against the payload's kind and prevKind; KIND_NONE means there is no
	 * pot, so the screen is outside the doubling ladder.
	 */
	private static final int KIND_NONE = 0, KIND_ITEMS = 1, KIND_HEARTS = 2, KIND_LEVELS = 3, KIND_ALL_IN = 4;

	private static final int C_BG = 0xFF1B1026;
	private static final int C_PANEL = 0xFF0C0613;
	private static final int C_SLOT_EDGE = 0xFF3A2A4E;
	private static final int C_GOLD = 0xFFF5C542;
	private static final int C_GOLD_DARK = 0xFF8C5E10;
	private static final int C_RED = 0xFFC62834;
	private static final int C_RED_DARK = 0xFF6E0F17;
	private static final int C_GREEN = 0xFF2FA84F;
	private static final int C_GREEN_DARK = 0xFF145A28;
	private static final int C_TEXT = 0xFFF1EAF8;
	private static final int C_MUTED = 0xFF9D90B3;
	private static final int C_HEART = 0xFFFF4D5E;
	private static final int C_LEVEL = 0xFF9CFF5A;

	/**
	 * The index order is also selectedTab's meaning (0 items, 1 hearts, 2 levels, 3 all in), and
	 * every switch on selectedTab depends on it.
	 */
	private static final String[] TAB_KEYS = {"items", "hearts", "levels", "all_in"};

	/**
	 * These fields are static, so a payload that arrives before the screen exists can be applied
	 * once the screen is built, and the chosen tab and bet amounts carry over to the next
	 * instance.
	 */
	private static MachineStatePayload pending;
	private static int selectedTab;
	private static int heartAmount = 1;
	private static int levelAmount = 1;

	private final class_5819 random = class_5819.method_43047();

	private final class_4185[] tabs = new class_4185[TAB_KEYS.length];
	private class_4185 minus, plus, half, max, spinButton, cashButton;

	/**
	 * The latest server snapshot. It stays null until the first one arrives, and updateButtons
	 * treats null as busy, so every action button stays disabled until then.
	 */
	private MachineStatePayload state;
	/**
	 * Set by send and cleared by accept, so a second action can't be fired before the server
	 * answers the first.
	 */
	private boolean awaiting;

	// reel
	private double reelPos;
	/**
	 * -1 means no spin is running; otherwise it holds the millisecond start time that updateSpin
	 * measures progress from.
	 */
	private long spinStart = -1;
	/**
	 * reelPos is never wrapped back; each spin adds spinDistance to it, and drawing reduces it by
	 * CYCLE where needed.
	 */
	private double spinFrom, spinDistance;
	/**
	 * The last win/lose edge passed under the marker; a change plays one tick sound.
	 */
	private int lastBoundary;
	/**
	 * The payload being animated, kept apart from state so the pot can show the pre-spin stake
	 * until the reel stops.
	 */
	private MachineStatePayload spinning;

	// effects
	private long effectStart = -1;
	private int effectType; // 1 win, 2 lose, 3 cash out
	private int effectStreak;
	private int effectKind;
	private class_1799 effectItem = class_1799.field_8037;
	private class_2561 lostText;
	/**
	 * Calculated in the background pass and stored, so the foreground pass shifts by the same
	 * offset in the same frame.
	 */
	private float shakeX, shakeY;

	private class_2561 quip;
	private int quipColor;
	/**
	 * The deadline for the quip; renderPot also uses it to decide how long to show the loss text.
	 */
	private long quipUntil;

	public GamblingScreen(GamblingMenu handler, class_1661 playerInventory, class_2561 title) {
		super(handler, playerInventory, title);
		this.field_2792 = W;
		this.field_2779 = H;
		// field_25270 is the y that method_2388 uses for the inventory label, so the label sits at
		// 132.
		this.field_25270 = 132;
	}

	public static void receive(MachineStatePayload payload) {
		class_310 mc = class_310.method_1551();
		// The container id must match, so a payload meant for a different open menu is never
		// applied to this screen.
		if (mc.field_1755 instanceof GamblingScreen screen && screen.field_2797.field_7763 == payload.containerId()) {
			screen.accept(payload);
		} else {
			// Only one payload is held; a later one replaces an earlier one that has not yet been
			// applied.
			pending = payload;
		}
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		int x = this.field_2776;
		int y = this.field_2800;

		// Game-mode tabs.
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			// index is a final copy of i for the lambda; a click changes the shared selectedTab
			// and refreshes which buttons are enabled.
			tabs[i] = method_37063(class_4185.method_46430(class_2561.method_43471("gui.doubleornothing.tab." + TAB_KEYS[i]), b -> {
				selectedTab = index;
				updateButtons();
			}).method_46434(x + 8 + i * 41, y + 80, 37, 14).method_46431());
		}

		// Bet row (hearts/levels only).
		minus = method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> setAmount(amount() - 1)).method_46434(x + 8, y + 97, 16, 14).method_46431());
		// Every bet-row button goes through setAmount, so results outside 1..available are pulled
		// back in; with 1 available, half gives 0, which is clamped up to 1.
		plus = method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> setAmount(amount() + 1)).method_46434(x + 88, y + 97, 16, 14).method_46431());
		half = method_37063(class_4185.method_46430(class_2561.method_43470("½"), b -> setAmount(available() / 2)).method_46434(x + 108, y + 97, 26, 14).method_46431());
		max = method_37063(class_4185.method_46430(class_2561.method_43471("gui.doubleornothing.max"), b -> setAmount(available())).method_46434(x + 138, y + 97, 30, 14).method_46431());

		// Spin and cash out below the bet row.
		spinButton = method_37063(class_4185.method_46430(class_2561.method_43473(), b -> onSpin()).method_46434(x + 8, y + 114, 108, 16).method_46431());
		// Cash out has no amount, so 0 goes in the upper bits.
		cashButton = method_37063(class_4185.method_46430(class_2561.method_43471("gui.doubleornothing.cash_out"), b -> send(GamblingMenu.ACT_CASH_OUT, 0)).method_46434(x + 120, y + 114, 48, 16).method_46431());

		// pending is cleared whether or not it matched, so a payload for another container is
		// thrown away here.
		if (pending != null && pending.containerId() == this.field_2797.field_7763) {
			accept(pending);
		}
		pending = null;
		updateButtons();
	}

	private int heartsAvailable() {
		class_746 player = field_22787.field_1724;
		if (player == null) {
			return 0;
		}
		// The value is halved and floored, with a small epsilon that keeps float error from losing
		// a whole unit: 19.9999 gives 10 and 7 gives 3.
		return (int) Math.floor(player.method_6063() / 2F + 0.0001F);
	}

	private int levelsAvailable() {
		class_746 player = field_22787.field_1724;
		return player == null ? 0 : player.field_7520;
	}

	private int available() {
		if (selectedTab == 1) {
			return heartsAvailable();
		}
		if (selectedTab == 2) {
			return levelsAvailable();
		}
		return 0;
	}

	private int amount() {
		// Only hearts and levels use an amount; any other tab reads levelAmount, but the bet row
		// is hidden there.
		return selectedTab == 1 ? heartAmount : levelAmount;
	}

	private void setAmount(int value) {
		// The upper bound never falls below 1, so the result is always in 1..max(1, available):
		// with 10 available, 12 becomes 10 and 0 becomes 1; with 0 available, anything becomes 1.
		int clamped = Math.max(1, Math.min(value, Math.max(1, available())));
		if (selectedTab == 1) {
			heartAmount = clamped;
		} else {
			levelAmount = clamped;
		}
	}

	/** Lightweight availability check so you can't even send a doomed bet. */
	private boolean canBet() {
		class_746 player = field_22787.field_1724;
		if (player == null) {
			return false;
		}
		return switch (selectedTab) {
			// Items needs menu slot 0 to pass its check; all in (default) also passes when the
			// player's inventory check says it holds something.
			case 0 -> this.field_2797.method_7611(0).method_7681();
			case 1 -> heartAmount >= 1 && heartAmount <= heartsAvailable();
			case 2 -> levelAmount >= 1 && levelAmount <= levelsAvailable();
			default -> this.field_2797.method_7611(0).method_7681() || !player.method_31548().method_5442();
		};
	}

	private void onSpin() {
		if (state == null) {
			return;
		}
		// In the ladder the spin button always means double, whatever tab is selected.
		if (state.kind() != KIND_NONE) {
			send(GamblingMenu.ACT_DOUBLE, 0);
			return;
		}
		switch (selectedTab) {
			case 0 -> send(GamblingMenu.ACT_BET_ITEMS, 0);
			case 1 -> send(GamblingMenu.ACT_BET_HEARTS, heartAmount);
			case 2 -> send(GamblingMenu.ACT_BET_LEVELS, levelAmount);
			default -> send(GamblingMenu.ACT_ALL_IN, 0);
		}
	}

	private void send(int action, int amount) {
		var gameMode = field_22787.field_1761;
		if (gameMode == null) {
			return;
		}
		// The action sits in the low 4 bits and the amount above them, since << binds tighter than
		// |: action 2 with amount 5 becomes 2 | 80 = 82. The action must be below 16 to fit.
		gameMode.method_2900(this.field_2797.field_7763, action | amount << 4);
		// awaiting is set only after something was actually sent; the early return above leaves
		// the buttons as they were.
		this.awaiting = true;
		updateButtons();
	}

	@Override
	protected void method_37432() {
		super.method_37432();
		// Re-clamp bet amounts to what the player currently has and refresh the buttons.
		heartAmount = Math.max(1, Math.min(heartAmount, Math.max(1, heartsAvailable())));
		levelAmount = Math.max(1, Math.min(levelAmount, Math.max(1, levelsAvailable())));
		updateButtons();
	}

	private void updateButtons() {
		if (spinButton == null) {
			return;
		}
		boolean inLadder = state != null && state.kind() != KIND_NONE;
		// This local hides the field of the same name; it is true with no state yet, during an
		// animation, or while a reply is awaited.
		boolean spinning = state == null || spinStart >= 0 || awaiting;

		for (class_4185 tab : tabs) {
			tab.field_22763 = !spinning && !inLadder;
		}
		// The amount controls are shown only on the hearts and levels tabs outside the ladder, and
		// are disabled rather than hidden while busy.
		boolean betTab = !inLadder && (selectedTab == 1 || selectedTab == 2);
		for (class_4185 b : new class_4185[]{minus, plus, half, max}) {
			b.field_22764 = betTab;
			b.field_22763 = !spinning;
		}
		if (inLadder) {
			// + binds tighter than <<, so this is 1 << (streak + 1), the multiplier after one more
			// win: streak 2 shows 8.
			spinButton.method_25355(state.canDouble()
					? class_2561.method_43469("gui.doubleornothing.double", 1L << state.streak() + 1)
					: class_2561.method_43471("gui.doubleornothing.house_limit"));
			// When the payload reports that doubling is not allowed, the button shows the
			// house-limit text and stays disabled; cash out is then the only way forward.
			spinButton.field_22763 = !spinning && state.canDouble();
		} else {
			spinButton.method_25355(selectedTab == 3
					? class_2561.method_43471("gui.doubleornothing.go_all_in").method_27692(class_124.field_1061)
					: class_2561.method_43471("gui.doubleornothing.spin"));
			spinButton.field_22763 = !spinning && canBet();
		}
		// Cash out works only in the ladder while nothing is moving.
		cashButton.field_22763 = !spinning && inLadder;
	}

	private void accept(MachineStatePayload newState) {
		MachineStatePayload previous = this.state;
		this.state = newState;
		this.awaiting = false;

		// A spin counts as new only when it has a result and its spinId differs from the last one,
		// so a repeated snapshot of the same round does not replay the reel.
		boolean roundResolved = newState.result() != 0
				&& (previous == null || newState.spinId() != previous.spinId());
		if (roundResolved) {
			startSpin(newState);
		} else if (previous != null && previous.kind() != KIND_NONE && newState.kind() == KIND_NONE
				&& spinStart < 0) {
			// The pot went from a kind back to none without a new result, which is read as a cash
			// out. The spinStart check stops a follow-up snapshot that arrives during a losing
			// spin from being taken as one.
			cashOutEffect(previous);
		}
		updateButtons();
	}

	// ---- reel ----

	private static int winWidth(int permille) {
		// Converts the win chance in permille to pixels of the 48-pixel cycle, clamped to 4..44 so
		// both tiles stay visible: 500 gives 24, 50 gives 4, 950 gives 44.
		return Math.max(4, Math.min(44, (int) Math.round(CYCLE * permille / 1000.0)));
	}

	private static int boundaryIndex(double pos, int win) {
		long cycle = (long) Math.floor(pos / CYCLE);
		// Counts edges, two per cycle: 2*cycle, plus 1 once past the win tile. With win 24, pos
		// 100 is cycle 2 at offset 4, index 4; pos 130 is index 5. floor keeps negative positions
		// correct.
		return (int) (cycle * 2 + (pos - cycle * CYCLE >= win ? 1 : 0));
	}

	private void startSpin(MachineStatePayload payload) {
		this.spinning = payload;
		this.spinStart = class_156.method_658();
		this.spinFrom = reelPos;

		int win = winWidth(payload.winPermille());
		boolean win2x = payload.result() == 1;
		// A win must come to rest inside [0, win) of a cycle and a loss inside [win, CYCLE), so
		// the marker agrees with the server's result.
		double landLo = win2x ? 0 : win;
		double landHi = win2x ? win : CYCLE;
		double frac;
		// About 35% of spins stop near one edge of the landing tile (4–11% or 89–96% across it);
		// the rest stop at 15–85%.
		if (random.method_43057() < 0.35F) {
			frac = random.method_43056() ? 0.04 + random.method_43058() * 0.07 : 0.89 + random.method_43058() * 0.07;
		} else {
			frac = 0.15 + random.method_43058() * 0.7;
		}
		double target = landLo + (landHi - landLo) * frac;
		double floor = Math.floor(spinFrom / CYCLE) * CYCLE;
		// Goes back to the start of the current cycle, then adds nine cycles and the target
		// offset. From 100 with target 12 this is 96 + 432 + 12 − 100 = 440, ending at 540, which
		// is offset 12 in cycle 11.
		this.spinDistance = floor + 9 * CYCLE + target - spinFrom;
		// Taken from the starting position so the first tick sounds on the first edge crossed, not
		// on the very first frame.
		this.lastBoundary = boundaryIndex(spinFrom, win);

		// Any effect or quip still running from the last round is cut off so it does not show over
		// the new spin.
		this.effectStart = -1;
		this.quip = null;
	}

	private void updateSpin() {
		if (spinStart < 0 || spinning == null) {
			return;
		}
		double t = Math.min(1, (class_156.method_658() - spinStart) / (double) SPIN_MS);
		// Quartic ease-out: fast at first and slow near the end; at t = 0.5 the reel has covered
		// 93.75% of the distance.
		double eased = 1 - Math.pow(1 - t, 4);
		reelPos = spinFrom + spinDistance * eased;

		int boundary = boundaryIndex(reelPos, winWidth(spinning.winPermille()));
		if (boundary != lastBoundary) {
			lastBoundary = boundary;
			// Each edge crossing ticks, with pitch rising from 0.9 to 1.8 as t goes from 0 to 1.
			playUi(class_3417.field_15204.comp_349(), 0.9F + (float) t * 0.9F, 0.5F);
		}
		if (t >= 1) {
			finishSpin();
		}
	}

	private void finishSpin() {
		MachineStatePayload payload = this.spinning;
		this.spinStart = -1;
		// The effect clock starts when the reel stops, not when the payload arrived.
		this.effectStart = class_156.method_658();
		if (payload.result() == 1) {
			this.effectType = 1;
			this.effectStreak = payload.streak();
			this.effectKind = payload.kind();
			this.effectItem = payload.display().method_7972();
			// Streaks of 3 or more count as a jackpot; they add a sound, pick from 3 quip variants
			// instead of 5, and turn on the rising item in renderOverlay.
			boolean jackpot = payload.streak() >= 3;
			// The pitch increases are capped at streak 8 and streak 6 so long streaks don't go
			// shrill.
			playUi(class_3417.field_14709, 1.0F + Math.min(payload.streak(), 8) * 0.07F, 0.8F);
			playUi(class_3417.field_14793.comp_349(), 1.2F + Math.min(payload.streak(), 6) * 0.1F, 0.8F);
			if (jackpot) {
				playUi(class_3417.field_15195, 1.0F, 0.7F);
			}
			setQuip(jackpot ? "jackpot" : "win", jackpot ? 3 : 5, jackpot ? C_GOLD : C_GREEN);
		} else {
			this.effectType = 2;
			this.effectKind = payload.prevKind();
			playUi(class_3417.field_15008, 1.0F, 1.0F);
			playUi(class_3417.field_14833, 0.5F, 0.35F);
			playUi(class_3417.field_15081, 0.8F, 0.6F);
			// Built from the prev fields, which describe the pot that was staked on this spin.
			this.lostText = potText(payload.prevKind(), payload.prevDisplay(), payload.prevCount());
			setQuip("lose", 6, C_RED);
		}
		updateButtons();
	}

	private void cashOutEffect(MachineStatePayload previous) {
		this.effectType = 3;
		this.effectStart = class_156.method_658();
		this.effectKind = previous.kind();
		this.effectStreak = previous.streak();
		this.effectItem = previous.display().method_7972();
		playUi(class_3417.field_14627, 1.0F, 0.8F);
		playUi(class_3417.field_14725.comp_349(), 1.5F, 0.8F);
		setQuip("cash", 3, C_GOLD);
	}

	private void setQuip(String kind, int variants, int color) {
		// The key ends in a random index bounded by variants, so translations must exist for each
		// index the bound allows.
		this.quip = class_2561.method_43471("gui.doubleornothing.quip." + kind + "." + random.method_43048(variants));
		this.quipColor = color;
		this.quipUntil = class_156.method_658() + QUIP_MS;
	}

	private void playUi(class_3414 sound, float pitch, float volume) {
		field_22787.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
	}

	// ---- rendering ----

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		// Called from the background pass, so the reel advances once per frame, before anything
		// that reads reelPos is drawn.
		updateSpin();

		long now = class_156.method_658();
		long age = now - effectStart;
		if (effectType == 2 && effectStart >= 0 && age < 450) {
			float strength = 1 - age / 450F;
			// For 450 ms after a loss the offset is random within ±3.5 pixels times a strength
			// that falls linearly to 0.
			shakeX = (random.method_43057() - 0.5F) * 7 * strength;
			shakeY = (random.method_43057() - 0.5F) * 7 * strength;
		} else {
			shakeX = shakeY = 0;
		}

		context.method_51448().pushMatrix();
		context.method_51448().translate(shakeX, shakeY);
		super.method_25420(context, mouseX, mouseY, delta);
		context.method_51448().popMatrix();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51448().pushMatrix();
		context.method_51448().translate(shakeX, shakeY);
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_71048();

		renderOverlay(context, class_156.method_658());
		context.method_51448().popMatrix();
		method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		class_5250 title = field_22785.method_27661().method_27692(class_124.field_1067);
		// Centered across the panel width from the measured width of the bold title.
		context.method_51439(this.field_22793, title, (this.field_2792 - this.field_22793.method_27525(title)) / 2, 5, C_GOLD, true);
		context.method_51439(this.field_22793, this.field_29347, 8, this.field_25270, C_MUTED, false);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		int left = this.field_2776;
		int top = this.field_2800;
		long now = class_156.method_658();

		// Three nested fills: a 1-pixel dark gold edge, 2 pixels of gold, then the background.
		context.method_25294(left, top, left + W, top + H, C_GOLD_DARK);
		context.method_25294(left + 1, top + 1, left + W - 1, top + H - 1, C_GOLD);
		context.method_25294(left + 3, top + 3, left + W - 3, top + H - 3, C_BG);

		// Chaser stripes: fast while spinning, slow idle heartbeat otherwise.
		int period = spinStart >= 0 ? 70 : 320;
		// The stripe pattern flips each period, every 70 ms while spinning and every 320 ms
		// otherwise.
		int phase = (int) (now / period);
		for (int i = 0; i < 20; i++) {
			int sx = left + 7 + i * 8;
			// Neighbouring stripes alternate colour, and the phase shift makes the pattern look
			// like it moves.
			int stripe = (i + phase) % 2 == 0 ? 0xFFFFE08A : 0xFF5A3C0E;
			context.method_25294(sx, top + 15, sx + 3, top + 17, stripe);
		}

		slotFrame(context, left + GamblingMenu.STAKE_X - 1, top + GamblingMenu.STAKE_Y - 1);

		panel(context, left + 30, top + 20, left + 168, top + 43);
		renderPot(context, left, top, now);
		renderInfo(context, left, top, now);

		renderReel(context, left + REEL_X, top + REEL_Y);

		// Bet-row hint for the plain tabs.
		boolean inLadder = state != null && state.kind() != KIND_NONE;
		if (!inLadder && (selectedTab == 1 || selectedTab == 2)) {
			class_5250 hint = selectedTab == 1
					? class_2561.method_43469("gui.doubleornothing.amount.hearts", heartAmount)
					: class_2561.method_43469("gui.doubleornothing.amount.levels", levelAmount);
			context.method_27534(this.field_22793, hint, left + 56, top + 100, selectedTab == 1 ? C_HEART : C_LEVEL);
		} else if (!inLadder) {
			drawCenteredFit(context, class_2561.method_43471(selectedTab == 3
							? "gui.doubleornothing.hint.all_in"
							: "gui.doubleornothing.hint.items"),
					left + 88, top + 100, selectedTab == 3 ? C_RED : C_MUTED);
		} else {
			drawCenteredFit(context, class_2561.method_43471("gui.doubleornothing.hint.ladder"), left + 88, top + 100,
					C_MUTED);
		}

		// Three rows of 9 frames for the main inventory, 18 pixels apart.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				slotFrame(context, left + GamblingMenu.INV_X - 1 + col * 18, top + GamblingMenu.INV_Y - 1 + row * 18);
			}
		}
		for (int col = 0; col < 9; col++) {
			// The hotbar row sits 58 pixels down, 4 more than three rows, leaving a gap.
			slotFrame(context, left + GamblingMenu.INV_X - 1 + col * 18, top + GamblingMenu.INV_Y - 1 + 58);
		}
	}

	private void slotFrame(class_332 context, int x, int y) {
		context.method_25294(x, y, x + 18, y + 18, C_SLOT_EDGE);
		context.method_25294(x + 1, y + 1, x + 17, y + 17, C_PANEL);
	}

	private void panel(class_332 context, int left, int top, int right, int bottom) {
		context.method_25294(left, top, right, bottom, C_GOLD_DARK);
		context.method_25294(left + 1, top + 1, right - 1, bottom - 1, C_PANEL);
	}

	private void renderPot(class_332 context, int left, int top, long now) {
		int potX = left + 34;
		int potY = top + 24;

		if (spinStart >= 0 && spinning != null) {
			drawPot(context, potX, potY, spinning.prevKind(), spinning.prevDisplay(), spinning.prevCount());
			// Alternates between two golds every 200 ms to hide the result while the reel turns.
			int blink = now / 200 % 2L == 0 ? C_GOLD : C_GOLD_DARK;
			context.method_51433(this.field_22793, "???", left + W - 12 - this.field_22793.method_1727("???"), potY + 4, blink, true);
			return;
		}

		// After a loss, the loss text replaces the pot until the quip deadline passes.
		if (effectType == 2 && now < quipUntil && lostText != null) {
			class_5250 gone = class_2561.method_43469("gui.doubleornothing.lost", lostText);
			context.method_51439(this.field_22793, gone, potX, potY + 4, C_RED, true);
			return;
		}

		if (state != null && state.kind() != KIND_NONE) {
			drawPot(context, potX, potY, state.kind(), state.display(), state.count());
			String factor = "x" + (1L << state.streak());
			// The multiplier is drawn at 1.5× unless that would be wider than 36 pixels; streak 3
			// reads "x8".
			float s = this.field_22793.method_1727(factor) * 1.5F > 36 ? 1F : 1.5F;
			drawScaled(context, factor, left + W - 12 - Math.round(this.field_22793.method_1727(factor) * s), potY - 1, s, C_GOLD);
			class_5250 streak = class_2561.method_43469("gui.doubleornothing.streak", state.streak());
			context.method_51439(this.field_22793, streak, left + W - 12 - this.field_22793.method_27525(streak), potY + 11, C_MUTED, false);
			return;
		}

		renderPreview(context, potX, potY);
	}

	private void renderPreview(class_332 context, int x, int y) {
		switch (selectedTab) {
			case 0 -> {
				class_1799 stake = this.field_2797.method_7611(0).method_7677();
				if (stake.method_7960()) {
					context.method_51439(this.field_22793, class_2561.method_43471("gui.doubleornothing.preview.items_empty"), x, y + 4, C_MUTED, false);
				} else {
					class_5250 hint = class_2561.method_43469("gui.doubleornothing.preview.stake", potText(KIND_ITEMS, stake, stake.method_7947()));
					context.method_51439(this.field_22793, hint, x, y + 4, C_TEXT, false);
				}
			}
			case 1 -> context.method_51439(this.field_22793,
					class_2561.method_43469("gui.doubleornothing.preview.hearts", heartAmount, heartsAvailable()),
					x, y + 4, C_HEART, false);
			case 2 -> context.method_51439(this.field_22793,
					class_2561.method_43469("gui.doubleornothing.preview.levels", levelAmount, levelsAvailable()),
					x, y + 4, C_LEVEL, false);
			default -> context.method_51439(this.field_22793,
					class_2561.method_43471("gui.doubleornothing.preview.all_in"), x, y + 4, C_RED, true);
		}
	}

	private void drawPot(class_332 context, int x, int y, int kind, class_1799 display, long count) {
		if (kind == KIND_HEARTS) {
			drawScaled(context, "\u2764", x + 1, y, 2.0F, C_HEART);
		} else if (!display.method_7960()) {
			context.method_51427(display, x, y);
		}
		// Locale.ROOT with %,d groups thousands with commas, so 12345 shows as ×12,345.
		String amount = "\u00D7" + String.format(Locale.ROOT, "%,d", count);
		if (kind == KIND_LEVELS) {
			amount += " lvl";
		}
		int color = kind == KIND_HEARTS ? C_HEART : kind == KIND_LEVELS ? C_LEVEL : C_TEXT;
		// Scale drops to 1 when 1.5× would go past 62 pixels, and the y moves by one so both sizes
		// line up.
		float s = this.field_22793.method_1727(amount) * 1.5F > 62 ? 1F : 1.5F;
		drawScaled(context, amount, x + 20, s > 1 ? y + 3F : y + 4F, s, color);
	}

	private class_2561 potText(int kind, class_1799 display, long count) {
		String n = String.format(Locale.ROOT, "%,d", count);
		return switch (kind) {
			case KIND_ITEMS -> class_2561.method_43469("pot.doubleornothing.items", n, display.method_7964());
			case KIND_HEARTS -> class_2561.method_43469("pot.doubleornothing.hearts", n);
			case KIND_LEVELS -> class_2561.method_43469("pot.doubleornothing.levels", n);
			case KIND_ALL_IN -> class_2561.method_43469("pot.doubleornothing.all_in", n);
			// Any unknown kind gives empty text.
			default -> class_2561.method_43473();
		};
	}

	private void renderInfo(class_332 context, int left, int top, long now) {
		class_2561 message;
		int color;
		// Priority: a live quip, then the rolling text, then the next ladder value, then the odds.
		if (quip != null && now < quipUntil) {
			message = quip;
			color = quipColor;
		} else if (spinStart >= 0) {
			message = class_2561.method_43471("gui.doubleornothing.rolling");
			color = now / 250L % 2L == 0 ? C_GOLD : C_TEXT;
		} else if (state != null && state.kind() != KIND_NONE) {
			message = state.canDouble()
					? class_2561.method_43469("gui.doubleornothing.next", String.format(Locale.ROOT, "%,d", state.count() * 2L))
					: class_2561.method_43471("gui.doubleornothing.limit_reached");
			color = state.canDouble() ? C_TEXT : C_GOLD;
		} else {
			// With no state yet the odds show 50/50.
			int win = state == null ? 500 : state.winPermille();
			message = class_2561.method_43469("gui.doubleornothing.odds", percent(win), percent(1000 - win));
			color = C_MUTED;
		}
		drawCenteredFit(context, message, left + 88, top + 43, color);
	}

	private void drawCenteredFit(class_332 context, class_2561 message, int centerX, int y, int color) {
		int width = this.field_22793.method_27525(message);
		int max = 164;
		if (width <= max) {
			context.method_27534(this.field_22793, message, centerX, y, color);
			return;
		}
		// The message is scaled down to fit 164 pixels: a 205-pixel message uses 0.8 and is placed
		// at the left of the 164-pixel box.
		float s = (float) max / width;
		context.method_51448().pushMatrix();
		// The (1 − s) × 4 offset pushes smaller text down toward the middle of an unscaled line.
		context.method_51448().translate(centerX - max / 2F, y + (1 - s) * 4);
		context.method_51448().scale(s, s);
		context.method_51439(this.field_22793, message, 0, 0, color, true);
		context.method_51448().popMatrix();
	}

	private static String percent(int permille) {
		// Whole percents have no decimal: 500 gives "50" and 333 gives "33.3".
		return permille % 10 == 0 ? String.valueOf(permille / 10) : String.format(Locale.ROOT, "%.1f", permille / 10.0);
	}

	private void renderReel(class_332 context, int x, int y) {
		context.method_25294(x - 2, y - 2, x + REEL_W + 2, y + REEL_H + 2, C_GOLD_DARK);
		context.method_25294(x - 1, y - 1, x + REEL_W + 1, y + REEL_H + 1, 0xFF000000);

		// Uses the current state's chance, or 500 when there is none, to match renderInfo.
		int win = winWidth(state == null ? 500 : state.winPermille());
		double centerX = x + REEL_W / 2.0;
		context.method_44379(x, y, x + REEL_W, y + REEL_H);
		// Starts one cycle before the left edge and stops after the right edge plus a cycle. At
		// reelPos 540 this draws cycles 8 through 13.
		long firstCycle = (long) Math.floor((reelPos - REEL_W / 2.0) / CYCLE) - 1;
		for (long cycle = firstCycle; cycle * CYCLE < reelPos + REEL_W / 2.0 + CYCLE; cycle++) {
			double winPos = cycle * CYCLE;
			tile(context, centerX + (winPos - reelPos), y, win, true);
			tile(context, centerX + (winPos + win - reelPos), y, CYCLE - win, false);
		}
		// Fade the strip into the panel.
		for (int i = 0; i < 14; i++) {
			// Black alpha starts at 192 at each outer edge and falls by about 14 per pixel over 14
			// columns: column 7 gets 96.
			int alpha = (int) (192 * (1 - i / 14.0)) << 24;
			context.method_25294(x + i, y, x + i + 1, y + REEL_H, alpha);
			context.method_25294(x + REEL_W - i - 1, y, x + REEL_W - i, y + REEL_H, alpha);
		}
		context.method_44380();

		// Center marker.
		int mx = (int) centerX;
		context.method_25294(mx, y, mx + 1, y + REEL_H, C_GOLD);
		// Small triangles at the top and bottom of the marker, with rows 7, 5 and 3 pixels wide.
		for (int i = 0; i < 3; i++) {
			context.method_25294(mx - 3 + i, y + i, mx + 4 - i, y + i + 1, C_GOLD);
			context.method_25294(mx - 3 + i, y + REEL_H - 1 - i, mx + 4 - i, y + REEL_H - i, C_GOLD);
		}
	}

	private void tile(class_332 context, double left, int y, int segWidth, boolean win) {
		int x0 = (int) Math.round(left);
		int x1 = (int) Math.round(left + segWidth);
		context.method_25294(x0, y, x1, y + REEL_H, win ? C_GREEN_DARK : C_RED_DARK);
		context.method_25294(x0 + 1, y + 1, x1 - 1, y + REEL_H - 1, win ? C_GREEN : C_RED);
		String label = win ? "x2" : "x0";
		int tw = this.field_22793.method_1727(label);
		// The label is drawn only when the tile is at least 3 pixels wider than the text, so
		// narrow or part-visible tiles stay blank.
		if (x1 - x0 > tw + 2) {
			context.method_51433(this.field_22793, label, (x0 + x1 - tw) / 2, y + 7, 0xFFFFFFFF, true);
		}
	}

	private void renderOverlay(class_332 context, long now) {
		int left = this.field_2776;
		int top = this.field_2800;

		// Outline the selected game mode while idle.
		if (state != null && state.kind() == KIND_NONE && spinStart < 0 && !awaiting) {
			// The outline is drawn only when idle outside the ladder and with no reply awaited,
			// the same times the tabs can be clicked.
			class_4185 selected = tabs[selectedTab];
			context.method_73198(selected.method_46426() - 1, selected.method_46427() - 1, selected.method_25368() + 2, selected.method_25364() + 2, C_GOLD);
		}

		if (effectStart < 0) {
			return;
		}
		long age = now - effectStart;

		if (age < 400) {
			// A full-panel tint fades from alpha 112 to 0 over 400 ms: red for a loss, green for a
			// win, gold for a cash out.
			int alpha = (int) (112 * (1 - age / 400.0));
			context.method_25294(left, top, left + W, top + H, alpha << 24 | (effectType == 2 ? 0xFF2020 : effectType == 1 ? 0x40FF60 : 0xFFD040));
		}

		// Blinking frame around the reel on a win or loss.
		if (effectType != 3 && age < 900 && (age / 150) % 2L == 0) {
			// For a win or loss, the two-pixel frame is shown during even 150 ms slices of the
			// first 900 ms, so it blinks three times.
			int color = effectType == 1 ? C_GREEN : C_RED;
			context.method_73198(left + REEL_X - 2, top + REEL_Y - 2, REEL_W + 4, REEL_H + 4, color);
			context.method_73198(left + REEL_X - 1, top + REEL_Y - 1, REEL_W + 2, REEL_H + 2, color);
		}

		// Popping item / heart rising above the reel.
		boolean showItem = (effectType == 1 && effectStreak >= 3) || effectType == 3;
		// Shown only for jackpot wins or cash outs, for 1.6 s; it rises 26 pixels over that time.
		if (showItem && age < 1600) {
			// Grows from 1× toward 4×, overshooting briefly through easeOutBack in the first 400
			// ms.
			float pop = 1 + 3 * easeOutBack(Math.min(1, age / 400F));
			float rise = age / 1600F * 26;
			float cx = left + W / 2F;
			float cy = top + REEL_Y - 20 - rise;
			context.method_51448().pushMatrix();
			context.method_51448().translate(cx, cy);
			context.method_51448().scale(pop, pop);
			if (effectKind == KIND_HEARTS) {
				context.method_51433(this.field_22793, "\u2764", -3, -4, C_HEART, true);
			} else if (!effectItem.method_7960()) {
				context.method_51427(effectItem, -8, -8);
			}
			context.method_51448().popMatrix();
		}

		// Big outlined payoff word.
		if (age < 1300) {
			String word = switch (effectType) {
				// A win shows the multiplier 2^streak, e.g. "x8!" at streak 3.
				case 1 -> "x" + (1L << effectStreak) + "!";
				case 2 -> class_2561.method_43471("gui.doubleornothing.pop.bust").getString();
				default -> class_2561.method_43471("gui.doubleornothing.pop.cash").getString();
			};
			int color = effectType == 1 ? (effectStreak >= 3 ? C_GOLD : 0xFF5CFF7A)
					: effectType == 2 ? 0xFFFF4A4A : C_GOLD;
			// Fully opaque until 1000 ms, then fades over the last 300 ms, with alpha never below
			// 8.
			int alpha = age > 1000 ? Math.max(8, (int) (255 * (1 - (age - 1000) / 300.0))) : 255;
			int textColor = alpha << 24 | (color & 0xFFFFFF);
			int outline = alpha << 24;

			// Darkens the reel under the word at three quarters of the word's alpha.
			context.method_25294(left + REEL_X, top + REEL_Y, left + REEL_X + REEL_W, top + REEL_Y + REEL_H, alpha * 3 / 4 << 24);

			// The word's scale grows from 1 toward 2.6 within 220 ms, with a small overshoot.
			float s = 1.0F + 1.6F * easeOutBack(Math.min(1, age / 220F));
			int w = this.field_22793.method_1727(word);
			context.method_51448().pushMatrix();
			context.method_51448().translate(left + W / 2F, top + REEL_Y + REEL_H / 2F);
			context.method_51448().scale(s, s);
			// Four black copies offset by one pixel left, right, up and down form an outline under
			// the coloured copy drawn last.
			context.method_51433(this.field_22793, word, -w / 2 - 1, -4, outline, false);
			context.method_51433(this.field_22793, word, -w / 2 + 1, -4, outline, false);
			context.method_51433(this.field_22793, word, -w / 2, -5, outline, false);
			context.method_51433(this.field_22793, word, -w / 2, -3, outline, false);
			context.method_51433(this.field_22793, word, -w / 2, -4, textColor, false);
			context.method_51448().popMatrix();
		}
	}

	private void drawScaled(class_332 context, String text, float x, float y, float scale, int color) {
		context.method_51448().pushMatrix();
		context.method_51448().translate(x, y);
		context.method_51448().scale(scale, scale);
		context.method_51433(this.field_22793, text, 0, 0, color, true);
		context.method_51448().popMatrix();
	}

	private static float easeOutBack(float t) {
		float c1 = 1.70158F;
		float c3 = c1 + 1;
		float u = t - 1;
		// Goes from 0 at t = 0 to 1 at t = 1 and passes above 1 on the way: t = 0.7 gives about
		// 1.08.
		return 1 + c3 * u * u * u + c1 * u * u;
	}
}
