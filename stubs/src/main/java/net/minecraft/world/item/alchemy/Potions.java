// Stand-in for Minecraft's Potions (not the real class): the vanilla potions the project names, registered under
// their vanilla ids into ForgeRegistries.POTIONS.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    public static final Potion EMPTY = register("empty");
    public static final Potion f_43605_ = register("invisibility");

    private static Potion register(String path) {
        Potion potion = new Potion();
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", path), potion);
        return potion;
    }
}
