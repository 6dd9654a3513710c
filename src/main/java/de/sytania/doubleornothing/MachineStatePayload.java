/*
 * Carries one machine's state to the client as a custom payload: the current pot, its streak and
 * whether it may double, plus the spin id, the result and the pot as it was before that spin.
 * CODEC joins write and read, which must handle all thirteen fields in the same order.
 */
package de.sytania.doubleornothing;

import net.minecraft.class_1799;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Everything the client needs to render one machine, including the pot before the latest spin. */
public record MachineStatePayload(
        int containerId, int kind, class_1799 display, long count, int entries, int streak, boolean canDouble,
        int spinId, int result, int prevKind, class_1799 prevDisplay, long prevCount, int winPermille) implements class_8710 {

    public static final class_8710.class_9154<MachineStatePayload> TYPE =
            new class_8710.class_9154<>(DoubleOrNothing.id("machine_state"));

    public static final class_9139<class_9129, MachineStatePayload> CODEC =
            class_9139.method_56438(MachineStatePayload::write, MachineStatePayload::read);

    private void write(class_9129 buf) {
        buf.method_10804(containerId);
        buf.method_10804(kind);
        class_1799.field_49268.encode(buf, display);
        buf.method_10791(count);
        buf.method_10804(entries);
        buf.method_10804(streak);
        buf.method_52964(canDouble);
        buf.method_10804(spinId);
        buf.method_10804(result);
        buf.method_10804(prevKind);
        class_1799.field_49268.encode(buf, prevDisplay);
        buf.method_10791(prevCount);
        buf.method_10804(winPermille);
    }

    private static MachineStatePayload read(class_9129 buf) {
        // Arguments are evaluated left to right, so each read lines up with the matching
        // component; moving a field in write without moving it here shifts every later value.
        return new MachineStatePayload(buf.method_10816(), buf.method_10816(), class_1799.field_49268.decode(buf),
                buf.method_10792(), buf.method_10816(), buf.method_10816(), buf.readBoolean(),
                buf.method_10816(), buf.method_10816(), buf.method_10816(), class_1799.field_49268.decode(buf),
                buf.method_10792(), buf.method_10816());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
