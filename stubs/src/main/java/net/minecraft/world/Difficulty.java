// Stand-in for Minecraft's Difficulty (not the real class): the game difficulties.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
