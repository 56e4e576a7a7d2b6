/*
 * A spider variant with raised attributes and the IcyGoals siege goals added after its own. It
 * applies IcyTouch on each melee hit that super reports as landed, and it is immune to the
 * DamageTypeTags.f_268419_ damage type.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;

/** Icy sibling of the Spider: successful melee hits apply {@link IcyTouch}. */
public class IcySpider extends Spider {

    public IcySpider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)  // hits a touch harder than vanilla
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.4D)
                .m_22268_(Attributes.f_22279_, 0.32D) // spiders skitter
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        IcyGoals.add(this, this.f_21345_, this.f_21346_);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hurt = super.m_7327_(target);
        // A false result adds nothing. A landed hit raises the target's dgu_freeze value by 0.25,
        // capped at 1.0, and gives 100 ticks of slowness, so four landed hits fill it.
        if (hurt) {
            IcyTouch.apply(target);
        }
        return hurt;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268419_)) return true;
        return super.m_6673_(source);
    }
}
