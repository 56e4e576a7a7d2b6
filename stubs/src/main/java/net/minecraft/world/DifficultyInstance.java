// Stand-in for Minecraft's DifficultyInstance (not the real class): the difficulty at a place and time (base difficulty only).
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) { this.base = base; }

    public Difficulty getDifficulty() { return base; }
}
