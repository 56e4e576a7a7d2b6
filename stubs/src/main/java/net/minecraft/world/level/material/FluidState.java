// Stand-in for Minecraft's FluidState (not the real class): the fluid in a block space (source only in the stand-in).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidState {
    private final Fluid fluid;
    private final boolean empty;

    FluidState(Fluid fluid, boolean empty) {
        this.fluid = fluid;
        this.empty = empty;
    }

    public Fluid getType() { return fluid; }

    public boolean m_76178_() { return empty; }

    public boolean m_205070_(TagKey<Fluid> tag) {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(fluid);
        return id != null && tag.contains(id);
    }
}
