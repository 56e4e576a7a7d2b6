// Stand-in for Minecraft's SoundEvents (not the real class): the vanilla sounds the project names, registered under their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_11985_ = register("block.glass.hit");
    public static final SoundEvent f_12326_ = register("block.portal.trigger");
    public static final SoundEvent f_12446_ = register("entity.zombie.attack_wooden_door");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        SoundEvent sound = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }
}
