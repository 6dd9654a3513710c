// Stand-in for Minecraft's Slot (class_1735): one stack of an inventory, shown at x, y.
package net.minecraft;

public class class_1735 {

    private final class_1277 inventory;
    private final int index;

    /**
     * Unlike Minecraft's Slot, x and y are not kept.
     */
    public class_1735(class_1277 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        inventory.method_5431();
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }
}
