/*
 * Defines a zombie variant with raised base attributes that applies IcyTouch to whatever it hits,
 * adds IcyGoals to both goal selectors and refuses damage from sources in
 * DamageTypeTags.f_268419_.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class IcyZombie extends Zombie {

    public IcyZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from Zombie's builder, so attributes not listed keep Zombie's values; each m_22268_
     * sets one base value, e.g. Attributes.f_22276_ becomes 80.0.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
            .m_22268_(Attributes.f_22276_, 80.0)
            .m_22268_(Attributes.f_22281_, 12.0)
            .m_22268_(Attributes.f_22284_, 8.0)
            .m_22268_(Attributes.f_22278_, 0.6)
            .m_22268_(Attributes.f_22279_, 0.23)
            .m_22268_(Attributes.f_22277_, 40.0);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // IcyTouch runs only when the superclass reports a landed hit; the result is returned
        // unchanged.
        boolean hit = super.m_7327_(target);
        if (hit) {
            IcyTouch.apply(target);
        }
        return hit;
    }

    @Override
    protected void m_8099_() {
        // Superclass goals are registered first, then IcyGoals adds to the same two selectors.
        super.m_8099_();
        IcyGoals.add(this, this.f_21345_, this.f_21346_);
    }

    @Override
    protected boolean m_5884_() {
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268419_)) {
            return true;
        }
        return super.m_6673_(source);
    }

    @Override
    protected boolean m_7593_() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }
}
