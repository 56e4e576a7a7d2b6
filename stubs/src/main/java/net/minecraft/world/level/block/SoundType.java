// Stand-in for Minecraft's SoundType (not the real class): the sound a kind of block makes when broken.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType f_56739_ = new SoundType("gravel");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56744_ = new SoundType("glass");
    public static final SoundType f_56747_ = new SoundType("snow");

    /**
     * Keeps only a break sound, unlike vanilla's volume, pitch and five sounds.
     */
    private final SoundEvent breakSound;

    private SoundType(String name) { breakSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".break")); }

    public SoundEvent getBreakSound() { return breakSound; }
}
