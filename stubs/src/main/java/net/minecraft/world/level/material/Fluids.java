// Stand-in for Minecraft's Fluids (not the real class): empty, water and lava, registered under their vanilla ids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid(true));
    public static final Fluid WATER = register("water", new Fluid(false));
    public static final Fluid LAVA = register("lava", new Fluid(false));

    private static Fluid register(String id, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation(id), fluid);
        return fluid;
    }
}
