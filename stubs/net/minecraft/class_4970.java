// Stand-in for Minecraft's AbstractBlock (class_4970): what a block does when used, ticked or opened.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {

    protected abstract MapCodec<? extends class_4970> method_53969();

    protected static <B extends class_2248> MapCodec<B> method_54094(java.util.function.Function<class_2251, B> factory) {
        return new MapCodec<>(factory);
    }

    /**
     * Abstract here, so each block must supply it; Minecraft's AbstractBlock gives a full cube by
     * default.
     */
    protected abstract class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context);

    /**
     * Abstract here; Minecraft's default passes.
     */
    protected abstract class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit);

    /**
     * Abstract here; Minecraft's default returns null.
     */
    protected abstract class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos);

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public static class class_2251 {

        public static class_2251 method_9637() {
            return new class_2251();
        }

        // The settings matter only to the game's registry, renderer and physics.
        public class_2251 method_63500(class_5321<class_2248> key) {
            return this;
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_9631(java.util.function.ToIntFunction<class_2680> luminance) {
            return this;
        }

        public class_2251 method_22488() {
            return this;
        }
    }
}
