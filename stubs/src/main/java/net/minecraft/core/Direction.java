// Stand-in for Minecraft's Direction (not the real class): the six block faces with their steps and axes.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1),
    SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    /** The horizontal facing nearest a yaw in degrees (0 = south, 90 = west). */
    public static Direction m_122364_(double yRot) {
        return BY_2D[Mth.m_14107_(yRot / 90.0 + 0.5) & 3];
    }

    public enum Axis { X, Y, Z }
}
