// Stand-in for Minecraft's World (class_1937): block states by position, scheduled block ticks, item entities and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1922 {

    private record ScheduledTick(class_2338 pos, class_2248 block, long due) {
    }

    private final MinecraftServer server;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private final List<class_1542> entities = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_2378<class_2378<?>> registries = new class_2378<>(null);
    long time;

    protected class_1937(MinecraftServer server) {
        this.server = server;
        class_2378.method_10230(registries, class_7924.field_42534.value(), new class_2378<>(class_8110::load));
    }

    public boolean method_8608() {
        return false;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Unset positions give null here, where Minecraft gives an air state.
        return states.get(pos);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored and true is always returned; Minecraft updates neighbours by flag and
        // returns false when the state is unchanged.
        states.put(pos, state);
        return true;
    }

    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        scheduled.add(new ScheduledTick(pos, block, time + delay));
    }

    /** Runs the block ticks that are due: each one only while its block is still there. */
    void runScheduledTicks() {
        List<ScheduledTick> due = scheduled.stream().filter(tick -> tick.due() <= time).toList();
        scheduled.removeAll(due);
        for (ScheduledTick tick : due) {
            class_2680 state = method_8320(tick.pos());
            if (state != null && state.method_26204() == tick.block()) {
                state.scheduledTick((class_3218) this, tick.pos());
            }
        }
    }

    public long method_75260() {
        return time;
    }

    /**
     * Plays nothing here.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
    }

    public class_5819 method_8409() {
        return random;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public boolean method_8649(class_1542 entity) {
        return entities.add(entity);
    }

    public List<class_1542> entities() {
        return entities;
    }

    public class_2378<class_2378<?>> method_30349() {
        return registries;
    }
}
