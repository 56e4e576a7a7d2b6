// Stand-in for Minecraft's MobEffect (not the real class): a status effect kind with its colour.
package net.minecraft.world.effect;

public class MobEffect {
    public final int color;

    public MobEffect(int color) { this.color = color; }
}
