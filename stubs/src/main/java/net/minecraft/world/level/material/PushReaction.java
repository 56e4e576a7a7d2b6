// Stand-in for Minecraft's PushReaction (not the real class): how a block reacts to a piston.
package net.minecraft.world.level.material;

public enum PushReaction { BLOCK }
