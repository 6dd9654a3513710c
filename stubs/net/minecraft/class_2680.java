// Stand-in for Minecraft's BlockState (class_2680): a block with a value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {

    private final class_2248 block;
    private final Map<Object, Object> values;

    class_2680(class_2248 block, Map<Object, Object> values) {
        this.block = block;
        this.values = values;
    }

    private void check(Object property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot use property " + property + " on a state of " + block);
        }
    }

    /**
     * Any value is accepted and each call makes a new state; Minecraft rejects values outside the
     * property and returns its shared states.
     */
    public class_2680 method_11657(Object property, Object value) {
        check(property);
        Map<Object, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    /**
     * A property still at its null default throws NullPointerException when unboxed.
     */
    public boolean method_11654(class_2746 property) {
        check(property);
        return (Boolean) values.get(property);
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return block.method_17454(this, world, pos);
    }

    /** A player right-clicks the block in this state. */
    public class_1269 onUse(class_1937 world, class_2338 pos, class_1657 player) {
        return block.method_55766(this, world, pos, player, new class_3965(pos));
    }

    void scheduledTick(class_3218 world, class_2338 pos) {
        block.method_9588(this, world, pos, world.method_8409());
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
