// Stand-in for Minecraft's Pose (not the real class): an entity's body pose.
package net.minecraft.world.entity;

public enum Pose { STANDING }
