// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value and its modifiers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1324 {

    private final double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) {
        this.base = base;
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
        }
    }

    /** Base plus the added values, clamped to what max health allows. */
    public double method_6194() {
        double value = base;
        for (class_1322 modifier : modifiers.values()) {
            value += modifier.comp_2449();
        }
        return Math.clamp(value, 1.0, 1024.0);
    }

    void copyFrom(class_1324 other) {
        modifiers.clear();
        modifiers.putAll(other.modifiers);
    }
}
