// Stand-in for Minecraft's Direction (class_2350): the four horizontal ones.
package net.minecraft;

/**
 * Only the four horizontal directions exist here; Minecraft's Direction also has up and down.
 */
public enum class_2350 {
    field_11043("north"), field_11035("south"), field_11039("west"), field_11034("east");

    private final String name;

    class_2350(String name) {
        this.name = name;
    }

    public static class_2350 byName(String name) {
        for (class_2350 direction : values()) {
            if (direction.name.equals(name)) {
                return direction;
            }
        }
        throw new IllegalArgumentException("Not a horizontal direction: " + name);
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    @Override
    public String toString() {
        return name;
    }
}
