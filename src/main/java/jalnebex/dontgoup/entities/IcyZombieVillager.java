/*
 * Gives the zombie villager form the same attributes, hit effect, extra goals and immunity to
 * DamageTypeTags.f_268419_ sources as IcyZombie, with both m_5884_ and m_7593_ returning false.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.level.Level;

public class IcyZombieVillager extends ZombieVillager {

    public IcyZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
    }

    /**
     * Built from Zombie.m_34328_(), so attributes not listed here take that builder's values.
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
    protected void m_8099_() {
        super.m_8099_();
        // IcyGoals is added after the superclass registers its own goals on the same selectors.
        IcyGoals.add(this, this.f_21345_, this.f_21346_);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // A failed attack skips IcyTouch and returns false unchanged.
        boolean hit = super.m_7327_(target);
        if (hit) {
            IcyTouch.apply(target);
        }
        return hit;
    }

    @Override
    protected boolean m_5884_() {
        return false;
    }

    @Override
    protected boolean m_7593_() {
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Short-circuits: a tagged source returns true without asking ZombieVillager.
        return source.m_269533_(DamageTypeTags.f_268419_) || super.m_6673_(source);
    }
}
