// Stand-in for Minecraft's TargetingConditions (not the real class): range, line of sight, invisibility and a filter for choosing a target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true, testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) { this.isCombat = isCombat; }

    public static TargetingConditions forCombat() { return new TargetingConditions(true); }

    public TargetingConditions range(double range) { this.range = range; return this; }
    public TargetingConditions selector(Predicate<LivingEntity> selector) { this.selector = selector; return this; }
    public TargetingConditions m_148354_() { checkLineOfSight = false; return this; } // ignoreLineOfSight
    public TargetingConditions m_148355_() { testInvisible = false; return this; } // ignoreInvisibilityTesting

    public boolean test(LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (source == null) return true;
        if (isCombat && !source.canAttack(target)) return false;
        if (range > 0) {
            // Uses a fixed 0.07 for invisible targets; Minecraft scales range by a visibility
            // percent that also weighs armour, sneaking and worn mob heads.
            double r = Math.max(range * (testInvisible && target.m_20145_() ? 0.07 : 1.0), 2.0);
            if (source.m_20280_(target) > r * r) return false;
        }
        return !checkLineOfSight || !(source instanceof Mob) || source.hasLineOfSight(target);
    }
}
