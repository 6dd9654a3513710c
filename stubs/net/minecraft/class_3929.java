// Stand-in for Minecraft's HandledScreens (class_3929): which screen shows which menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {

    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A repeated type replaces its provider here; Minecraft's HandledScreens rejects duplicate
        // registration.
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    static <M extends class_1703> class_465<M> create(class_3917<?> type, M menu, class_1661 inventory, class_2561 title) {
        return ((class_3930<M, ?>) PROVIDERS.get(type)).create(menu, inventory, title);
    }

    public interface class_3930<M extends class_1703, U extends class_465<M>> {
        U create(M handler, class_1661 inventory, class_2561 title);
    }
}
