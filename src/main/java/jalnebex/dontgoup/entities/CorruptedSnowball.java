/*
 * A thrown projectile that, on striking an entity, deals a random 3 to 5 damage and applies
 * Frostbite for Frostbite.SNOWBALL_TICKS. On any hit where m_5776_ is false it sends id 3 and
 * calls m_146870_, and m_7822_ answers that same id with eight item particles built by
 * getParticle.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import jalnebex.dontgoup.freeze.Frostbite;
import jalnebex.dontgoup.items.ModItems;
import jalnebex.dontgoup.setup.ModEntities;

/** Thrown snowball: chunky damage and frostbite-flavoured. */
public class CorruptedSnowball extends ThrowableItemProjectile {
    /**
     * These bound the damage roll in m_5790_, which interpolates between them: a roll of 0.5 gives
     * 3 + 0.5 × 2 = 4.
     */
    private static final float MIN_DAMAGE = 3.0f;
    private static final float MAX_DAMAGE = 5.0f;

    public CorruptedSnowball(EntityType<? extends CorruptedSnowball> type, Level level) {
        super(type, level);
    }

    public CorruptedSnowball(Level level, LivingEntity shooter) {
        super(ModEntities.CORRUPTED_SNOWBALL.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.CORRUPTED_SNOWBALL.get();
    }

    private ParticleOptions getParticle() {
        // A stack for which m_41619_ is true is replaced by a new stack of the m_7881_ item, so
        // the particle shows the snowball item instead.
        ItemStack stack = m_37454_();
        return new ItemParticleOption(ParticleTypes.f_123752_,
                stack.m_41619_() ? new ItemStack(this.m_7881_()) : stack);
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 3) {
            ParticleOptions particle = getParticle();
            // Eight particles, all at the entity's current position with zero velocity.
            for (int i = 0; i < 8; i++) {
                this.m_9236_().m_7106_(particle, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        float damage = MIN_DAMAGE + f_19796_.m_188501_() * (MAX_DAMAGE - MIN_DAMAGE);
        target.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), damage);
        // Frostbite is applied whatever m_6469_ returns, since that result is not checked.
        Frostbite.apply(target, Frostbite.SNOWBALL_TICKS);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().m_5776_()) {
            // Id 3 is the value m_7822_ reacts to, and it is sent before m_146870_ is called.
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();
        }
    }
}
