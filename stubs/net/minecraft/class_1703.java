// Stand-in for Minecraft's ScreenHandler (class_1703): a menu's slots, moving stacks, and syncing the client's copy.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {

    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    final class_3917<?> type;
    /** The client's copy of this menu, which sendContentUpdates keeps in step. */
    class_1703 mirror;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    /** Main inventory slots 9-35 in three rows, then the hotbar 0-8 at y + 58. */
    protected void method_61624(class_1277 inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, 9 + row * 9 + col, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, x + col * 18, y + 58));
        }
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int index);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        if (context.world() == null) {
            return true;
        }
        class_2680 state = context.world().method_8320(context.pos());
        // No distance check here; Minecraft also needs the player within reach of the block.
        return state != null && state.method_26204() == block;
    }

    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        List<class_1735> slots = new ArrayList<>(field_7761.subList(start, end));
        if (fromLast) {
            java.util.Collections.reverse(slots);
        }
        return insert(stack, slots);
    }

    /** Tops up stacks of the same item, then fills empty slots, in the order given; true if any moved. */
    static boolean insert(class_1799 stack, List<class_1735> slots) {
        boolean moved = false;
        for (boolean empty : new boolean[] {false, true}) {
            for (class_1735 slot : slots) {
                class_1799 there = slot.method_7677();
                // Matches by item alone, ignoring components and the slot's own insert rule,
                // unlike Minecraft's insertItem.
                if (stack.method_7960() || there.method_7960() != empty
                        || !empty && there.getItem() != stack.getItem()) {
                    continue;
                }
                int move = Math.min(stack.method_7947(), stack.method_7914() - there.method_7947());
                if (move > 0) {
                    // Empty slots keep being filled while the stack lasts; Minecraft fills just
                    // the first usable empty slot.
                    slot.method_53512(empty ? stack.method_46651(move) : there.method_46651(there.method_7947() + move));
                    stack.setCount(stack.method_7947() - move);
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void method_7595(class_1657 player) {
    }

    /** Gives the stacks back to a living, connected player, else drops them. */
    protected void method_7607(class_1657 player, class_1277 inventory) {
        boolean gone = !player.method_5805() || player instanceof class_3222 serverPlayer && serverPlayer.method_14239();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (stack.method_7960()) {
                continue;
            } else if (gone) {
                player.dropItem(stack);
            } else {
                player.method_31548().method_7398(stack);
            }
        }
    }

    public void method_7623() {
        if (mirror != null) {
            for (int i = 0; i < field_7761.size(); i++) {
                mirror.field_7761.get(i).method_53512(field_7761.get(i).method_7677().method_7972());
            }
        }
    }
}
