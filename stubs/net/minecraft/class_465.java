// Stand-in for Minecraft's HandledScreen (class_465): a menu's screen, centred in the window.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_465<T extends class_1703> {

    protected final T field_2797;
    protected final class_2561 field_22785;
    protected final class_2561 field_29347 = class_2561.method_43470("Inventory");
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25270 = field_2779 - 94;
    protected int field_2776;
    protected int field_2800;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private int width;
    private int height;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
        this.width = width;
        this.height = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    protected <B extends class_4185> B method_37063(B button) {
        buttons.add(button);
        return button;
    }

    public List<class_4185> buttons() {
        return buttons;
    }

    public void tick() {
        method_37432();
    }

    protected void method_37432() {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : buttons) {
            if (button.field_22764) {
                // Only each visible button's label is drawn, centred at its top edge; Minecraft
                // renders the whole widget.
                context.method_27534(field_22793, button.getMessage(), button.method_46426() + button.method_25368() / 2,
                        button.method_46427(), 0xFFFFFFFF);
            }
        }
        // The foreground gets an unshifted context here, not one moved to the screen's corner as
        // in Minecraft, and slots, items and tooltips are not drawn.
        method_2388(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /**
     * Empty here; Minecraft's default draws the title and the player inventory title.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }
}
