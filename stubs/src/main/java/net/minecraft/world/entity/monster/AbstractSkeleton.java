// Stand-in for Minecraft's AbstractSkeleton (not the real class): skeleton attributes, sun burning without a helmet, and shooting arrows from getArrow.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32166_() { return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25); }

    @Override public void m_8107_() {
        if (m_6084_() && m_21527_() && m_6844_(EquipmentSlot.HEAD).m_41619_()) setSecondsOnFire(8);
        super.m_8107_();
    }

    /** The arrow this skeleton shoots. */
    protected AbstractArrow m_7932_(ItemStack ammo, float velocity) { return new Arrow(m_9236_(), this); }

    /** Shoots an arrow from getArrow at the target, aimed a little above it. */
    @Override public void performRangedAttack(LivingEntity target, float velocity) {
        AbstractArrow arrow = m_7932_(ItemStack.f_41583_, velocity);
        double dx = target.m_20185_() - m_20185_(), dz = target.m_20189_() - m_20189_();
        double dy = target.m_20186_() + target.getDimensions().height / 3.0 - arrow.m_20186_();
        arrow.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 6.0F);
        m_9236_().m_7967_(arrow);
    }
}
