// Stand-in for Minecraft's BlockItem (class_1747): places its block.
package net.minecraft;

public class class_1747 extends class_1792 {

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** Places the block as its placement state for a player looking the given way. */
    public void place(class_1937 world, class_2338 pos, class_2350 facing) {
        world.method_8652(pos, block.method_9605(new class_1750(facing)), 3);
    }
}
