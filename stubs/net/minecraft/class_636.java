// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): sends the player's clicks to the server.
package net.minecraft;

public final class class_636 {

    /** The server player this client plays as. */
    public class_3222 player;

    class_636(class_3222 player) {
        this.player = player;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1703 menu = player.field_7512;
        // Runs the server's check and click at once, with no packet.
        if (menu != null && menu.field_7763 == syncId && !player.method_7325() && menu.method_7604(player, buttonId)) {
            menu.method_7623();
        }
    }
}
