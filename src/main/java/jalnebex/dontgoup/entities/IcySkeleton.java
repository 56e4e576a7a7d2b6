/*
 * A skeleton variant with raised attributes and the IcyGoals siege goals added after its own. Its
 * arrows carry a slowness effect, it has a false m_21527_ override, and it is immune to the
 * DamageTypeTags.f_268419_ damage type.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Icy sibling of the Skeleton: its arrows carry Slowness. */
public class IcySkeleton extends Skeleton {

    public IcySkeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        // Builds on Skeleton.m_32166_ and overrides six attributes; IcyStray uses the same six
        // values on a different base.
        return Skeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    @Override
    protected void m_8099_() {
        // super runs first, so the inherited goals exist before IcyGoals adds its targeting and
        // siege goals.
        super.m_8099_();
        IcyGoals.add(this, this.f_21345_, this.f_21346_);
    }

    @Override
    protected AbstractArrow m_7932_(ItemStack ammo, float velocity) {
        AbstractArrow arrow = super.m_7932_(ammo, velocity);
        // Only Arrow instances get the effect, and any other AbstractArrow the parent returns is
        // fired unchanged; 140 ticks is seven seconds at twenty ticks per second.
        if (arrow instanceof Arrow tipped) {
            tipped.m_36870_(new MobEffectInstance(
                    MobEffects.f_19597_, 140, 1)); // Slowness II
        }
        return arrow;
    }

    @Override
    public boolean m_21527_() {
        return false; // doesn't burn in sunlight — it is a cold villain
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268419_)) return true;
        return super.m_6673_(source);
    }
}
