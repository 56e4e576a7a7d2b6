// Stand-in for Minecraft's NearestAttackableTargetGoal (not the real class): targets the nearest entity of a class within follow range that its conditions accept.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected LivingEntity target;
    protected TargetingConditions f_26051_; // targetConditions

    /**
     * The mustReach argument is ignored here; Minecraft passes it on to TargetGoal.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> filter) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.f_26051_ = TargetingConditions.forCombat().range(getFollowDistance()).selector(filter);
    }

    @Override public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double d = getFollowDistance();
        // Inflates every axis by the follow distance, whereas Minecraft's search box reaches only
        // 4 blocks up and down.
        AABB box = mob.m_20191_().m_82400_(d);
        TargetingConditions conditions = f_26051_.range(d);
        target = null;
        for (T e : mob.m_9236_().m_6443_(targetType, box, e -> conditions.test(mob, e))) {
            if (target == null || mob.m_20280_(e) < mob.m_20280_(target)) target = e;
        }
    }

    @Override public void m_8056_() {
        targetMob = target;
        super.m_8056_();
    }
}
