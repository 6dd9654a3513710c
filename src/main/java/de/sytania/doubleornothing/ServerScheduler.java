/*
 * Delays work by server ticks with one static counter and task list: later stores a due tick, and
 * at the end of each tick the due tasks run, each failure logged without stopping the rest.
 */
package de.sytania.doubleornothing;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/** Runs tasks a given number of server ticks later. */
public final class ServerScheduler {

    private record Task(long due, Runnable action) {
    }

    private static final List<Task> TASKS = new ArrayList<>();
    private static long tick;

    private ServerScheduler() {
    }

    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tick++;
            if (TASKS.isEmpty()) {
                return;
            }
            List<Task> ready = new ArrayList<>();
            // Due tasks are taken out before any of them runs, so a task that reschedules itself
            // lands in TASKS for a later tick rather than this pass.
            TASKS.removeIf(task -> {
                if (task.due() <= tick) {
                    ready.add(task);
                    return true;
                }
                return false;
            });
            for (Task task : ready) {
                try {
                    task.action().run();
                } catch (RuntimeException e) {
                    DoubleOrNothing.LOG.error("Scheduled gambling task failed", e);
                }
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TASKS.clear());
    }

    public static void later(int ticks, Runnable task) {
        // Any delay below 1 becomes 1, so a task never runs in the same pass that scheduled it.
        TASKS.add(new Task(tick + Math.max(1, ticks), task));
    }
}
