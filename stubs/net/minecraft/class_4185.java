// Stand-in for Minecraft's ButtonWidget (class_4185), which is also its own builder here.
package net.minecraft;

public class class_4185 {

    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;
    private final class_4241 onPress;
    private int x, y, width, height;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, class_4241 onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    /** A click, as the mouse does it. */
    public void press() {
        // This runs even when the button is inactive or hidden; in Minecraft a mouse click does
        // nothing then.
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
