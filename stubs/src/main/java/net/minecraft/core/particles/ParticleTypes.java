// Stand-in for Minecraft's ParticleTypes (not the real class): the vanilla particle types the project names, registered under their vanilla ids.
package net.minecraft.core.particles;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType f_175821_ = register("snowflake", new SimpleParticleType());
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<>());

    private static <T extends ParticleType<?>> T register(String name, T type) {
        ForgeRegistries.byKey(Registries.PARTICLE_TYPE).register(new ResourceLocation(name), type);
        return type;
    }
}
