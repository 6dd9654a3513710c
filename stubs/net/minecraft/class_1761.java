// Stand-in for Minecraft's ItemGroup (class_1761), a creative tab, which is also its own builder and entries here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {

    private class_2561 displayName;
    private class_7914 entryCollector = (context, entries) -> {
    };
    private final List<class_1799> items = new ArrayList<>();

    public class_1761 method_47321(class_2561 displayName) {
        this.displayName = displayName;
        return this;
    }

    public class_1761 method_47320(Supplier<class_1799> icon) {
        return this;
    }

    public class_1761 method_47317(class_7914 entryCollector) {
        this.entryCollector = entryCollector;
        return this;
    }

    public class_1761 method_47324() {
        return this;
    }

    public class_2561 displayName() {
        return displayName;
    }

    public void method_45421(class_1792 item) {
        items.add(new class_1799(item));
    }

    /** Collects the tab's own entries anew; the items listed so far. */
    public List<class_1799> updateEntries() {
        items.clear();
        entryCollector.accept(null, this);
        return items;
    }

    public interface class_7914 {
        void accept(Object displayContext, class_1761 entries);
    }
}
