package jalnebex.dontgoup.compat;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

/**
 * Reads Scaling Health's area difficulty via reflection (no compile-time dependency),
 * normalized to 0-1 by its maximum value. Returns 0 when SH is absent.
 */
public class ScalingHealthCompat {

    private static boolean checked = false;
    private static boolean available = false;
    private static Method areaDifficulty;
    private static Method maxValue;

    private static void init() {
        if (checked) {
            return;
        }
        // Set before probing so an absent mod is looked up only once.
        checked = true;
        try {
            Class<?> cls = Class.forName("net.silentchaos512.scalinghealth.utils.config.SHDifficulty");
            areaDifficulty = cls.getMethod("areaDifficulty", Level.class, BlockPos.class);
            maxValue = cls.getMethod("maxValue");
            available = true;
        } catch (Throwable t) {
            available = false;
        }
    }

    /**
     * @return area difficulty near the position as a 0-1 fraction of the maximum,
     *         0 when Scaling Health is absent or the lookup fails
     */
    public static double difficultyFraction(Level level, BlockPos pos) {
        init();
        if (!available) {
            return 0.0;
        }
        try {
            // The casts unbox the reflective results. A return type other than Double throws and
            // is caught below as 0.0.
            double diff = (double) areaDifficulty.invoke(null, level, pos);
            double max = (double) maxValue.invoke(null);
            // Guards against dividing by zero or by a negative maximum.
            if (max <= 0.0) {
                return 0.0;
            }
            // Example: difficulty 150 with maximum 250 gives 0.6.
            return Mth.m_14008_(diff / max, 0.0, 1.0);
        } catch (Throwable t) {
            return 0.0;
        }
    }
}
