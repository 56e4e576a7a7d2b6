// Stand-in for Scaling Health's SHDifficulty (not the real class): a difficulty held per level, capped at the maximum.
package net.silentchaos512.scalinghealth.utils.config;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class SHDifficulty {
    private static final Map<Level, Double> DIFFICULTY = new WeakHashMap<>();

    public static void setDifficulty(Level level, double value) { DIFFICULTY.put(level, value); }

    public static double areaDifficulty(Level level, BlockPos pos) {
        return Math.max(0, Math.min(maxValue(), DIFFICULTY.getOrDefault(level, 0.0)));
    }

    public static double maxValue() { return 250; }
}
