// Stand-in for Minecraft's DamageType (not the real class): a damage type's message id and exhaustion.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {}
