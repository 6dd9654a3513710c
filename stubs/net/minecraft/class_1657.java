// Stand-in for Minecraft's PlayerEntity (class_1657): health, max-health attribute, levels, inventory and game mode.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 {

    private static final double SPAWN_X = 0.5, SPAWN_Y = 64.0, SPAWN_Z = 2.5;

    public class_1703 field_7512;
    public int field_7520;
    public String gameMode = "survival";

    private final class_1937 world;
    private final UUID uuid;
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1324 maxHealth = new class_1324(20.0);
    private final class_5819 random = class_5819.method_43047();
    private float health = 20.0F;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    /** Takes the other player's max-health modifiers, inventory and levels. */
    public void copyFrom(class_1657 other) {
        maxHealth.copyFrom(other.maxHealth);
        inventory.copyFrom(other.inventory);
        field_7520 = other.field_7520;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return random;
    }

    /** Players stand where they spawned: nothing here moves them. */
    public double method_23317() {
        // Fixed at spawn here; Minecraft returns the entity's current position.
        return SPAWN_X;
    }

    public double method_23321() {
        return SPAWN_Z;
    }

    public boolean method_68878() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    public class_1324 method_5996(Object attribute) {
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    public float method_6063() {
        return (float) maxHealth.method_6194();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.clamp(health, 0.0F, method_6063());
    }

    public void method_6025(float amount) {
        // This also raises a dead player's health, unlike Minecraft's heal, which does nothing at
        // zero health.
        method_6033(health + amount);
    }

    public boolean method_5805() {
        return health > 0.0F;
    }

    /** Drops the stack as an item entity at the player. */
    public void dropItem(class_1799 stack) {
        world.method_8649(new class_1542(world, SPAWN_X, SPAWN_Y, SPAWN_Z, stack, 0, 0, 0));
    }
}
