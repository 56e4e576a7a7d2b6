// Stand-in for Minecraft's Mth (not the real class): the math helpers the project uses, computed with java.lang.Math.
package net.minecraft.util;

import java.util.UUID;

public final class Mth {
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14167_(double v) { return (int) Math.ceil(v); }
    public static float m_14040_(float v) { return Math.abs(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    /** A random version-4 UUID drawn from the given source. */
    public static UUID m_216261_(RandomSource random) {
        long most = random.nextLong() & 0xFFFFFFFFFFFF0FFFL | 0x4000L;
        long least = random.nextLong() & 0x3FFFFFFFFFFFFFFFL | Long.MIN_VALUE;
        return new UUID(most, least);
    }
}
