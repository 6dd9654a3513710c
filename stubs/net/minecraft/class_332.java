// Stand-in for Minecraft's DrawContext (class_332): records the text drawn; shapes, items and layers draw nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;

public final class class_332 {

    public final List<String> text = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public int method_51433(class_327 renderer, String string, int x, int y, int color, boolean shadow) {
        text.add(string);
        return x + renderer.method_1727(string);
    }

    public int method_51439(class_327 renderer, class_2561 string, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, string.getString(), x, y, color, shadow);
    }

    public void method_27534(class_327 renderer, class_2561 string, int centerX, int y, int color) {
        method_51439(renderer, string, centerX - renderer.method_27525(string) / 2, y, color, true);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_73198(int x, int y, int width, int height, int color) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }

    /**
     * Nothing is clipped here, so text drawn outside this area is still recorded; Minecraft cuts
     * it off.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_71048() {
    }
}
