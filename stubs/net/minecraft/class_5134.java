// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {

    /**
     * A string here; in Minecraft an attribute registry entry.
     */
    public static final Object field_23716 = "max_health";
}
