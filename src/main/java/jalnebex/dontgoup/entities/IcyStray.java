/*
 * A stray variant with raised attributes and the IcyGoals siege goals added after its own. It has
 * a false m_21527_ override and is immune to the DamageTypeTags.f_268419_ damage type.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.level.Level;

/** Icy sibling of the Stray: tougher, and it doesn't burn in sunlight. */
public class IcyStray extends Stray {

    public IcyStray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        // The base is AbstractSkeleton.m_32166_, not a stray-specific builder; the six overrides
        // match IcySkeleton's values.
        return AbstractSkeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    @Override
    protected void m_8099_() {
        // super runs first so the inherited goals are registered before IcyGoals adds goals at
        // priorities 1, 3 and 4.
        super.m_8099_();
        IcyGoals.add(this, this.f_21345_, this.f_21346_);
    }

    @Override
    public boolean m_21527_() {
        return false; // holds by day too
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // This damage is refused before any inherited immunity rule runs.
        if (source.m_269533_(DamageTypeTags.f_268419_)) return true;
        return super.m_6673_(source);
    }
}
