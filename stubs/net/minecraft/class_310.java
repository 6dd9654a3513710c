// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its player, screen and last frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_310 {

    private static class_310 instance;

    public class_465<?> field_1755;
    public class_746 field_1724;
    public final class_636 field_1761;
    private final class_1144 soundManager = new class_1144();
    private final List<Runnable> tasks = new ArrayList<>();
    /** What the screen drew in the last frame. */
    public class_332 frame = new class_332();

    public class_310(class_3222 player) {
        instance = this;
        field_1761 = new class_636(player);
        field_1724 = new class_746(player);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** The server opened a menu: make the client's menu and its screen, and show it. */
    class_1703 openScreen(class_1703 menu, int syncId, class_2561 title, Object data) {
        class_1703 clientMenu = menu.type.create(syncId, field_1724.method_31548(), data);
        field_1724.field_7512 = clientMenu;
        field_1755 = class_3929.create(menu.type, clientMenu, field_1724.method_31548(), title);
        field_1755.init(this, 427, 240);
        return clientMenu;
    }

    void closeScreen() {
        if (field_1724.field_7512 != null) {
            field_1724.field_7512.method_7595(field_1724);
            field_1724.field_7512 = null;
        }
        field_1755 = null;
    }

    /** Runs the task in the client's next tick, as packets from the server are. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Handles what the server sent, mirrors the server player, ticks the screen and draws one frame. */
    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        field_1724.mirror(field_1761.player);
        if (field_1755 != null) {
            field_1755.tick();
            frame = new class_332();
            field_1755.method_25394(frame, 0, 0, 1.0F);
        }
    }
}
