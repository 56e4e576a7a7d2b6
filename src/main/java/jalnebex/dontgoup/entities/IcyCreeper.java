/*
 * A creeper variant with raised attribute values and the shared IcyGoals added after the creeper's
 * own goals. It is immune to the DamageTypeTags.f_268419_ damage type, which IcyCombat also leaves
 * unchanged.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Icy sibling of the Creeper. */
public class IcyCreeper extends Creeper {

    public IcyCreeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32318_() {
        // Starts from Monster.m_33035_ instead of a creeper-specific builder, then overrides five
        // attributes.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D) // tankier than vanilla
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.4D)
                .m_22268_(Attributes.f_22279_, 0.28D) // quicker on their feet
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        IcyGoals.add(this, this.f_21345_, this.f_21346_);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Checked before super, so this tag is refused whatever the creeper's own rules say.
        if (source.m_269533_(DamageTypeTags.f_268419_)) return true;
        return super.m_6673_(source);
    }
}
