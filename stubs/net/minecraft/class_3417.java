// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays, named by their intermediary fields.
package net.minecraft;

public final class class_3417 {

    /**
     * Each sound's id here is its field name, not the sound's identifier as in Minecraft's
     * SoundEvents.
     */
    public static final class_6880<class_3414> field_14622 = entry("field_14622");
    public static final class_6880<class_3414> field_14725 = entry("field_14725");
    public static final class_6880<class_3414> field_14793 = entry("field_14793");
    public static final class_6880<class_3414> field_15204 = entry("field_15204");
    public static final class_3414 field_14627 = new class_3414("field_14627");
    public static final class_3414 field_14709 = new class_3414("field_14709");
    public static final class_3414 field_14800 = new class_3414("field_14800");
    public static final class_3414 field_14833 = new class_3414("field_14833");
    public static final class_3414 field_14962 = new class_3414("field_14962");
    public static final class_3414 field_15008 = new class_3414("field_15008");
    public static final class_3414 field_15081 = new class_3414("field_15081");
    public static final class_3414 field_15195 = new class_3414("field_15195");

    private static class_6880<class_3414> entry(String id) {
        return new class_6880<>(new class_3414(id));
    }
}
