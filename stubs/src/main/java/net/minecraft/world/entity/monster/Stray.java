// Stand-in for Minecraft's Stray (not the real class): a skeleton whose arrows carry Slowness.
package net.minecraft.world.entity.monster;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's stray, this one has no ambient sound of its own.
 */
public class Stray extends AbstractSkeleton {
    public Stray(EntityType<? extends Stray> type, Level level) { super(type, level); }

    @Override protected AbstractArrow m_7932_(ItemStack ammo, float velocity) {
        AbstractArrow arrow = super.m_7932_(ammo, velocity);
        if (arrow instanceof Arrow a) a.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 600));
        return arrow;
    }
}
