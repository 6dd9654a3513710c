/*
 * Registers the machine's block, its block item, the menu type and a creative tab as static
 * fields, so all of it happens when the class is first initialised. init is the call that triggers
 * that and also adds the item to one existing tab. Declaration order matters: MACHINE_ITEM and TAB
 * read MACHINE or MACHINE_ITEM, which would still be null if declared later.
 */
package de.sytania.doubleornothing;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class ModContent {

    public static final class_5321<class_2248> MACHINE_BLOCK_KEY =
            class_5321.method_29179(class_7924.field_41254, DoubleOrNothing.id("gambling_machine"));
    public static final class_5321<class_1792> MACHINE_ITEM_KEY =
            class_5321.method_29179(class_7924.field_41197, DoubleOrNothing.id("gambling_machine"));

    /**
     * Only a key; nothing in this class registers anything under it.
     */
    public static final class_5321<class_8110> GAMBLING_DAMAGE =
            class_5321.method_29179(class_7924.field_42534, DoubleOrNothing.id("gambling"));

    /**
     * The same key goes into the settings and into the registration, and the state function
     * returns 10 for every state.
     */
    public static final GamblingMachineBlock MACHINE = class_2378.method_39197(class_7923.field_41175,
            MACHINE_BLOCK_KEY,
            new GamblingMachineBlock(class_4970.class_2251.method_9637()
                    .method_63500(MACHINE_BLOCK_KEY)
                    .method_31710(class_3620.field_16020)
                    .method_9629(2.0F, 6.0F)
                    .method_9626(class_2498.field_11533)
                    .method_9631(state -> 10)
                    .method_22488()));

    public static final class_1747 MACHINE_ITEM = class_2378.method_39197(class_7923.field_41178,
            MACHINE_ITEM_KEY,
            new class_1747(MACHINE, new class_1792.class_1793().method_63686(MACHINE_ITEM_KEY).method_63685()));

    /**
     * The menu type builds GamblingMenu instances and passes opening data through the codec field
     * of class_2338, so the client receives a value of that type when the menu opens.
     */
    public static final class_3917<GamblingMenu> MENU = class_2378.method_10230(class_7923.field_41187,
            DoubleOrNothing.id("gambling_machine"),
            new ExtendedScreenHandlerType<>(GamblingMenu::new, class_2338.field_48404));

    /* The mod's own creative tab. */
    public static final class_1761 TAB = class_2378.method_39197(class_7923.field_44687,
            class_5321.method_29179(class_7924.field_44688, DoubleOrNothing.id("main")),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.doubleornothing"))
                    .method_47320(() -> new class_1799(MACHINE_ITEM))
                    .method_47317((displayContext, output) -> output.method_45421(MACHINE_ITEM))
                    .method_47324());

    private ModContent() {
    }

    static void init() {
        // Meant to run once, since each call registers another listener and adds the item again.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
                .register(entries -> entries.method_45421(MACHINE_ITEM));
    }
}
