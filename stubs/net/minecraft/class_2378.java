// Stand-in for Minecraft's Registry (class_2378): values by id, in the order they were registered.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {

    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    /** Finds a value that was not registered, as a data-driven registry reads it from a data file; null if none. */
    private final Function<class_2960, T> loader;

    public class_2378(Function<class_2960, T> loader) {
        this.loader = loader;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.value(), value);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public T get(class_2960 id) {
        return entries.computeIfAbsent(id, id1 -> loader == null ? null : loader.apply(id1));
    }

    public Map<class_2960, T> entries() {
        return entries;
    }

    public class_6880<T> method_46747(class_5321<T> key) {
        T value = get(key.value());
        if (value == null) {
            throw new IllegalStateException("Missing registry entry " + key.value() + " in " + key.registry());
        }
        return new class_6880<>(value);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<E>> key) {
        return (class_2378<E>) method_46747((class_5321<T>) key).comp_349();
    }
}
