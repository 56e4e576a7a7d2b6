// Stand-in for Minecraft's TargetGoal (not the real class): keeps a mob's target while it stays attackable within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.f_22277_); }

    @Override public boolean m_8045_() {
        LivingEntity t = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
        if (t == null || !mob.canAttack(t)) return false;
        double d = getFollowDistance();
        // Loses the target on the first tick without line of sight; Minecraft keeps it until it
        // has been unseen for unseenMemoryTicks.
        return mob.m_20280_(t) <= d * d && (!mustSee || mob.hasLineOfSight(t));
    }

    @Override public void m_8056_() { mob.setTarget(targetMob); }

    @Override public void m_8041_() {
        mob.setTarget(null);
        targetMob = null;
    }

    protected boolean canAttack(LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.test(mob, target);
    }
}
