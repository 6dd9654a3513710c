// Stand-in for Minecraft's Util (class_156): the host's clock, 50 ms a game tick.
package net.minecraft;

public final class class_156 {

    private static long millis;

    public static long method_658() {
        return millis;
    }

    /** The host's clock moves on by one game tick. */
    public static void tick() {
        millis += 50;
    }
}
