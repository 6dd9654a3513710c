// Stand-in for Minecraft's TextRenderer (class_327): 6 px a character.
package net.minecraft;

public final class class_327 {

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
