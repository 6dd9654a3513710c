// Stand-in for Minecraft's ServerWorld (class_3218): the one world of the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {

    public class_3218(MinecraftServer server) {
        super(server);
    }

    public void tick() {
        time++;
        runScheduledTicks();
    }

    public void method_65096(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }
}
