/*
 * Adds JEI information pages to three Mystical Agriculture items. JEI discovers the class by its
 * annotation and calls registerRecipes, which passes each item id and translation key to addInfo.
 * addInfo looks the item up in the Forge item registry and skips it if absent.
 */
package jalnebex.dontgoup.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * JEI info pages for Mystical Agriculture items.
 * Only registered when JEI is installed; every target item is optional (MA
 * missing == no info page, no errors).
 */
@JeiPlugin
public class DontGoUpJeiPlugin implements IModPlugin {

    /**
     * The id must be unique among JEI plugins and uses the dontgoup namespace.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("dontgoup", "jei");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Item ids belong to the mysticalagriculture namespace; each key needs a matching language
        // entry.
        addInfo(registration, "mysticalagriculture", "master_infusion_crystal", "jei.dontgoup.master_infusion_crystal.info");
        addInfo(registration, "mysticalagriculture", "imperium_essence", "jei.dontgoup.imperium_essence.info");
        addInfo(registration, "mysticalagriculture", "supremium_essence", "jei.dontgoup.supremium_essence.info");
    }

    private static void addInfo(IRecipeRegistration registration, String namespace, String path, String key) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(namespace, path));
        // A missing item ends this call quietly, so nothing is registered for it.
        if (item == null || item == Items.f_41852_) {
            return;
        }
        registration.addIngredientInfo(new ItemStack(item), VanillaTypes.ITEM_STACK,
                new Component[]{Component.m_237115_(key)});
    }
}
