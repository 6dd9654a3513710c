// Stand-in for Minecraft's SoundManager (class_1144): no sound is played here.
package net.minecraft;

public final class class_1144 {

    public void method_4873(class_1109 sound) {
    }
}
