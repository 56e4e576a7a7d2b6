package jalnebex.dontgoup.entities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * A {@link NearestAttackableTargetGoal} that ignores line of sight and
 * invisibility when picking targets.
 */
public class SightlessTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {

    public SightlessTargetGoal(Mob mob, Class<T> targetType) {
        // Passing false, false and a null predicate sets no sight or reach requirement and no
        // extra filter on targetType.
        super(mob, targetType, 10, false, false, null);
        // Replaces the inherited conditions with the result of the two chained calls.
        this.f_26051_ = this.f_26051_.m_148354_().m_148355_();
    }
}
