// Stand-in for Minecraft's SoundEvent (not the real class): a sound (its id is not kept).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private SoundEvent() {}

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(); }
}
