/*
 * Registers a JEI plugin that attaches three translatable information lines to a stack of the
 * gambling machine item, so JEI can show them as that item's info entry.
 */
package de.sytania.doubleornothing.client.compat;

import de.sytania.doubleornothing.DoubleOrNothing;
import de.sytania.doubleornothing.ModContent;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

@JeiPlugin
public class DoubleOrNothingJeiPlugin implements IModPlugin {
    @Override
    public class_2960 getPluginUid() {
        // JEI tells plugins apart by this ID, built by DoubleOrNothing.id from the path
        // jei_plugin.
        return DoubleOrNothing.id("jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The keys are passed in order, info.0 through info.2, each as its own component.
        registration.addItemStackInfo(new class_1799(ModContent.MACHINE_ITEM),
                class_2561.method_43471("jei.doubleornothing.gambling_machine.info.0"),
                class_2561.method_43471("jei.doubleornothing.gambling_machine.info.1"),
                class_2561.method_43471("jei.doubleornothing.gambling_machine.info.2"));
    }
}
