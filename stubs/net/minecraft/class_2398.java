// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mod spawns; nothing draws them here.
package net.minecraft;

public final class class_2398 {

    public static final Object field_11211 = "win sparkle";
    public static final Object field_11220 = "jackpot burst";
    public static final Object field_11231 = "loss";
    public static final Object field_11237 = "loss smoke";
}
