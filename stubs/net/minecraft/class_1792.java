// Stand-in for Minecraft's Item (class_1792): its id and translation key come from its settings.
package net.minecraft;

public class class_1792 {

    private final class_2960 id;
    private final String translationKey;

    public class_1792(class_1793 settings) {
        this.id = settings.key.value();
        this.translationKey = (settings.blockPrefixed ? "block." : "item.") + id.namespace() + "." + id.path();
    }

    public class_2960 id() {
        return id;
    }

    public String translationKey() {
        return translationKey;
    }

    public static class class_1793 {

        private class_5321<class_1792> key;
        private boolean blockPrefixed;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_63685() {
            blockPrefixed = true;
            return this;
        }
    }
}
