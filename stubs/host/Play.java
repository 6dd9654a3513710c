// The host's part, standing in for the game: starts the mod as Fabric and JEI do, then plays the player from typed commands.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.IRecipeRegistration;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class Play {

    private static IRecipeRegistration jei;

    private final Consumer<String> out;
    private final MinecraftServer server;
    private final class_310 client;
    public class_3222 player;
    private final Set<class_2338> machines = new LinkedHashSet<>();

    public Play(Consumer<String> out) {
        this.out = out;
        start();
        for (Map.Entry<class_2960, class_1761> tab : class_7923.field_44687.entries().entrySet()) {
            printTab(tab.getValue(), class_5321.method_29179(class_7924.field_44688, tab.getKey()));
        }
        // The vanilla tab is rebuilt here with no entries of its own, so only what mods add
        // through the event is listed, unlike the game's full Functional Blocks tab.
        printTab(new class_1761().method_47321(class_2561.method_43470("Functional Blocks")), class_7706.field_40197);
        jei.infoPages().forEach((stack, lines) -> out.accept("JEI info page for " + stack.method_7964().getString() + ": "
                + lines.stream().map(class_2561::getString).collect(Collectors.joining(" | "))));
        server = new MinecraftServer(line -> out.accept("[chat] " + line));
        player = server.method_3760().join("Player");
        client = new class_310(player);
    }

    /** Fabric's part, once a JVM: the main, then the client entrypoints; then JEI's plugins. */
    private static synchronized void start() {
        if (jei != null) {
            return;
        }
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        jei = new IRecipeRegistration();
        // Only registerRecipes is called on each plugin here; JEI also calls its other
        // registration methods, such as registerCategories, before it.
        loader.getEntrypoints("jei_mod_plugin", IModPlugin.class).forEach(plugin -> plugin.registerRecipes(jei));
    }

    private void printTab(class_1761 tab, class_5321<class_1761> key) {
        List<class_1799> items = tab.updateEntries();
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(tab);
        out.accept("Creative tab " + tab.displayName().getString() + ": "
                + items.stream().map(stack -> stack.method_7964().getString()).collect(Collectors.joining(", ")));
    }

    public static void main(String[] args) throws IOException {
        Play play = new Play(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            play.run(line);
        }
        play.server.stop();
    }

    public void run(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        out.accept("> " + line);
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> give(class_2960.parse(words[1]), Integer.parseInt(words[2]));
                case "xp" -> player.method_7316(Integer.parseInt(words[1]));
                case "gamemode" -> player.gameMode = words[1];
                case "place" -> place(pos(words), class_2350.byName(words[4]));
                case "use" -> use(pos(words));
                case "shift" -> shift(Integer.parseInt(words[1]));
                case "press" -> press(line.substring(line.indexOf(' ') + 1));
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "screen" -> screen();
                case "status" -> status();
                case "close" -> player.closeHandledScreen();
                case "disconnect" -> player.disconnect();
                case "respawn" -> respawn();
                default -> out.accept("Unknown command: " + words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.accept("Cannot do that: " + e.getMessage());
        }
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private void give(class_2960 id, int count) {
        class_1792 item = class_7923.field_41178.get(id);
        // Any minecraft: id not yet registered is made into a plain item here, where the game's
        // give rejects an unknown item.
        if (item == null && id.namespace().equals("minecraft")) {
            item = class_1802.register(id.path());
        }
        if (item == null) {
            out.accept("Unknown item: " + id);
            return;
        }
        player.method_31548().method_7398(new class_1799(item, count));
    }

    private void place(class_2338 pos, class_2350 looking) {
        ((class_1747) class_7923.field_41178.get(class_2960.parse("doubleornothing:gambling_machine")))
                .place(server.world(), pos, looking);
        machines.add(pos);
    }

    private void use(class_2338 pos) {
        class_2680 state = server.world().method_8320(pos);
        if (state == null) {
            out.accept("There is no block at " + pos);
            return;
        }
        state.onUse(server.world(), pos, player);
    }

    private void shift(int slot) {
        class_1703 menu = player.field_7512;
        if (menu == null) {
            out.accept("No menu is open");
            return;
        }
        menu.method_7601(player, slot);
        menu.method_7623();
    }

    private void press(String label) {
        if (client.field_1755 == null) {
            out.accept("No screen is open");
            return;
        }
        for (class_4185 button : client.field_1755.buttons()) {
            if (button.getMessage().getString().startsWith(label)) {
                if (button.field_22764 && button.field_22763) {
                    button.press();
                } else {
                    out.accept("Button " + button.getMessage().getString() + " is not " + (button.field_22764 ? "active" : "visible"));
                }
                return;
            }
        }
        out.accept("No button " + label);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            class_156.tick();
            client.tick();
        }
    }

    private void screen() {
        if (client.field_1755 == null) {
            out.accept("No screen is open");
            return;
        }
        new LinkedHashSet<>(client.frame.text).forEach(text -> out.accept("  " + text));
        for (class_4185 button : client.field_1755.buttons()) {
            out.accept("  [" + button.getMessage().getString() + "] " + (button.field_22764 ? "visible" : "hidden")
                    + ", " + (button.field_22763 ? "active" : "inactive"));
        }
    }

    private void status() {
        class_1661 inventory = player.method_31548();
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) {
                stacks.add(inventory.method_5438(i).toString());
            }
        }
        out.accept("Inventory: " + (stacks.isEmpty() ? "empty" : String.join(", ", stacks)));
        out.accept("Health: " + player.method_6032() + "/" + player.method_6063() + " (" + (int) (player.method_6063() / 2)
                + " hearts), level " + player.field_7520
                + ", " + player.gameMode + (player.method_5805() ? ", alive" : ", dead"));
        for (class_2338 pos : machines) {
            out.accept("Machine at " + pos.x() + " " + pos.y() + " " + pos.z() + ": " + server.world().method_8320(pos));
        }
        Map<class_2960, Integer> dropped = new LinkedHashMap<>();
        for (class_1542 entity : server.world().entities()) {
            dropped.merge(entity.stack().getItem().id(), entity.stack().method_7947(), Integer::sum);
        }
        out.accept("Item entities: " + (dropped.isEmpty() ? "none" : dropped.entrySet().stream()
                .map(e -> e.getValue() + " " + e.getKey()).collect(Collectors.joining(", "))));
    }

    private void respawn() {
        if (player.method_5805()) {
            out.accept("Player is alive");
            return;
        }
        player = server.method_3760().respawn(player);
        client.field_1761.player = player;
    }
}
