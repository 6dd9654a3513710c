// Stand-in for Minecraft's StateManager (class_2689): the properties a block added, and its first state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2689<O, S> {

    /**
     * Only one state is kept; Minecraft's StateManager builds a state for every combination of
     * values.
     */
    private final S defaultState;

    class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static final class class_2690<O, S> {

        private final Map<Object, Object> properties = new LinkedHashMap<>();

        public class_2690<O, S> method_11667(Object... added) {
            for (Object property : added) {
                properties.put(property, null);
            }
            return this;
        }

        Map<Object, Object> properties() {
            return properties;
        }
    }
}
