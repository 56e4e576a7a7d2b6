/*
 * Reuses all of Abominaball's behaviour and AI, changing only what the accessors return: a 0.75
 * radius, smaller damage values, its own sound set and no boss bar.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import jalnebex.dontgoup.sounds.ModSounds;

/**
 * A scaled-down Abominaball: same behaviour as {@link Abominaball} but smaller, weaker,
 * and with no boss bar.
 */
public class Abominabola extends Abominaball {

    public Abominabola(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 8; // experience dropped on death
    }

    /**
     * Static, so it hides Abominaball.createAttributes; the caller must name this class for these
     * lower values to apply.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.6)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    public float radius() {
        // Returned by the inherited m_6431_ in place of 3.0.
        return 0.75F;
    }

    @Override
    public float orbitDamage() {
        // Orbit, charge and leap damage become 3, 4 and 6 instead of 5, 10 and 20;
        // AbominaballAttackGoal reads leap damage through the ball on impact.
        return 3.0F;
    }

    @Override
    public float chargeDamage() {
        return 4.0F;
    }

    @Override
    public float leapDamage() {
        return 6.0F;
    }

    @Override
    protected boolean showBossBar() {
        // With false, the inherited boss bar is never updated or given players; AbominaballWarning
        // also skips this class.
        return false;
    }

    @Override
    protected SoundEvent rollSound() {
        // Each sound accessor swaps in an ABOMINABOLA variant; the slam thump is not overridden
        // and stays shared.
        return ModSounds.ABOMINABOLA_ROLL.get();
    }

    @Override
    protected SoundEvent growlSound() {
        return ModSounds.ABOMINABOLA_GROWL.get();
    }

    @Override
    protected SoundEvent roarSound() {
        return ModSounds.ABOMINABOLA_ROAR.get();
    }

    @Override
    protected SoundEvent ambientSoundEvent() {
        return ModSounds.ABOMINABOLA_AMBIENT.get();
    }

    @Override
    protected SoundEvent hurtSoundEvent() {
        return ModSounds.ABOMINABOLA_HURT.get();
    }

    @Override
    protected SoundEvent deathSoundEvent() {
        return ModSounds.ABOMINABOLA_DEATH.get();
    }
}
