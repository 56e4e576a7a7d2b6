// Stand-in for Minecraft's MobCategory (not the real class): the spawn categories.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC }
