// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's copy of the player.
package net.minecraft;

public final class class_746 extends class_1657 {

    public class_746(class_3222 player) {
        super(player.method_73183(), player.method_5667(), player.method_5476().getString());
    }

    /** Takes what the server says of the player. */
    void mirror(class_3222 player) {
        copyFrom(player);
        method_6033(player.method_6032());
        gameMode = player.gameMode;
    }
}
