// Stand-in for Minecraft's DamageSource (class_1282): what a damage is of.
package net.minecraft;

public record class_1282(class_6880<class_8110> type) {
}
