// Stand-in for Minecraft's ServerPlayerEntity (class_3222): opens and closes menus, takes damage, disconnects.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public final class class_3222 extends class_1657 {

    private final MinecraftServer server;
    private boolean disconnected;
    private int syncId;

    class_3222(MinecraftServer server, UUID uuid, String name) {
        super(server.world(), uuid, name);
        this.server = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public boolean method_14239() {
        return disconnected;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        closeHandledScreen();
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, method_31548(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        field_7512 = menu;
        Object data = factory instanceof ExtendedScreenHandlerFactory<?> extended ? extended.getScreenOpeningData(this) : null;
        menu.mirror = class_310.method_1551().openScreen(menu, syncId, factory.method_5476(), data);
        return OptionalInt.of(syncId);
    }

    /** Closes the open menu on the server, then the client's screen. */
    public void closeHandledScreen() {
        class_1703 menu = field_7512;
        if (menu != null) {
            field_7512 = null;
            menu.method_7595(this);
            class_310.method_1551().closeScreen();
        }
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805()) {
            return false;
        }
        // Health drops by the full amount here, with no armor, resistance or invulnerability time
        // as Minecraft applies.
        method_6033(method_6032() - amount);
        if (!method_5805()) {
            // The death message names only the victim; Minecraft's damage tracker can also name
            // the attacker.
            server.method_3760().method_43514(class_2561.method_43469(
                    "death.attack." + source.type().comp_349().messageId(), method_5476()), false);
            closeHandledScreen();
        }
        return true;
    }

    /** DISCONNECT fires, then the player is disconnected and the menu closes. */
    public void disconnect() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(this), server);
        disconnected = true;
        closeHandledScreen();
    }
}
