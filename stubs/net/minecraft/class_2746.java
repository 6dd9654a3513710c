// Stand-in for Minecraft's BooleanProperty (class_2746).
package net.minecraft;

public final class class_2746 {

    private final String name;

    private class_2746(String name) {
        this.name = name;
    }

    /**
     * No allowed values here; Minecraft's property has true and false.
     */
    public static class_2746 method_11825(String name) {
        return new class_2746(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
