// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null, 0);

    /** Writes the item id and count, and reads them back through the item registry. */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56438(
            (stack, buf) -> {
                buf.method_10804(stack.method_7947());
                if (!stack.method_7960()) {
                    buf.writeString(stack.item.id().toString());
                }
            },
            buf -> {
                int count = buf.method_10816();
                return count <= 0 ? field_8037
                        : new class_1799(class_7923.field_41178.get(class_2960.parse(buf.readString())), count);
            });

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 getItem() {
        return item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * Always 64 here, whatever the item; Minecraft takes the maximum from the item's components,
     * such as 1 for tools.
     */
    public int method_7914() {
        return 64;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        return item == null ? field_8037 : new class_1799(item, count);
    }

    public class_2561 method_7964() {
        return class_2561.method_43471(method_7960() ? "block.minecraft.air" : item.translationKey());
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.id();
    }
}
