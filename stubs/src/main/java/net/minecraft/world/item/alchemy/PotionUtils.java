// Stand-in for Minecraft's PotionUtils (not the real class): a stack's potion kept as the id string "Potion" in its tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.EMPTY || id == null) stack.removeTagKey("Potion");
        else stack.getOrCreateTag().m_128359_("Potion", id.toString());
        return stack;
    }
}
