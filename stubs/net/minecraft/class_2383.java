// Stand-in for Minecraft's HorizontalFacingBlock (class_2383): a block that faces one of four ways.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2383 extends class_2248 {

    /** The facing property; its values are horizontal directions. */
    public static final Object field_11177 = "facing";

    protected class_2383(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2383> method_53969();
}
