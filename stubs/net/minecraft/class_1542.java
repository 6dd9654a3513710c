// Stand-in for Minecraft's ItemEntity (class_1542): an item stack lying in the world.
package net.minecraft;

public final class class_1542 {

    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double velocityX, double velocityY, double velocityZ) {
        this.stack = stack;
    }

    public class_1799 stack() {
        return stack;
    }

    public void method_6982(int pickupDelay) {
    }
}
