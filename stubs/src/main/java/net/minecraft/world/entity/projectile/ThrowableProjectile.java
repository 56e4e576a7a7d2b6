// Stand-in for Minecraft's ThrowableProjectile (not the real class): a thrown projectile starting at its thrower's eyes, light gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    @Override public void tick() {
        baseTick();
        flyStep(gravity());
    }

    @Override protected double gravity() { return 0.03; }
}
