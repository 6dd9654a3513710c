// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots, hotbar 0-8 and main 9-35.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1661 extends class_1277 {

    public final class_1657 field_7546;

    class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    /** Tops up stacks of the same item, then fills empty slots, and drops the rest at the player. */
    public void method_7398(class_1799 stack) {
        List<class_1735> slots = new ArrayList<>();
        for (int i = 0; i < method_5439(); i++) {
            slots.add(new class_1735(this, i, 0, 0));
        }
        class_1703.insert(stack, slots);
        if (!stack.method_7960()) {
            field_7546.dropItem(stack);
        }
    }

    void copyFrom(class_1661 other) {
        for (int i = 0; i < method_5439(); i++) {
            method_5447(i, other.method_5438(i).method_7972());
        }
    }
}
