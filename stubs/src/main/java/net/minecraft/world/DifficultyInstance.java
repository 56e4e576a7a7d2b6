// Stand-in for Minecraft's DifficultyInstance (not the real class): the difficulty at a place and time (nothing of it is kept).
package net.minecraft.world;

public class DifficultyInstance {
}
