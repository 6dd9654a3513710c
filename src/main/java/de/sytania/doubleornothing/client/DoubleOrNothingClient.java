/*
 * Sets up the client side by binding ModContent.MENU to GamblingScreen's constructor and passing
 * every incoming MachineStatePayload to GamblingScreen.receive.
 */
package de.sytania.doubleornothing.client;

import de.sytania.doubleornothing.MachineStatePayload;
import de.sytania.doubleornothing.ModContent;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3929;

public final class DoubleOrNothingClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ModContent.MENU, GamblingScreen::new);
        // The context argument is ignored, so only the payload reaches GamblingScreen.
        ClientPlayNetworking.registerGlobalReceiver(MachineStatePayload.TYPE, (payload, context) -> GamblingScreen.receive(payload));
    }
}
