// Stand-in for Minecraft's Arrow (not the real class): an arrow that gives its effects to the living entity it hurts.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, shooter, level); }

    public void m_36870_(MobEffectInstance effect) { effects.add(effect); } // addEffect
    public List<MobEffectInstance> getEffects() { return effects; }

    @Override protected void doPostHurtEffects(LivingEntity target) {
        for (MobEffectInstance e : effects) target.m_7292_(new MobEffectInstance(e.getEffect(), e.getDuration(), e.getAmplifier()));
    }
}
