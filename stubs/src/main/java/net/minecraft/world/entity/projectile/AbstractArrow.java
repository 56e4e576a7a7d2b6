// Stand-in for Minecraft's AbstractArrow (not the real class): an arrow hurting what it hits by speed times base damage, sticking in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    @Override public void tick() {
        baseTick();
        if (!inGround) flyStep(0.05);
    }

    @Override protected boolean stopped() { return inGround; }

    @Override protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // Minecraft also adds critical damage, piercing, knockback and fire; this stub uses only
        // speed times base damage.
        int damage = (int) Math.ceil(m_20184_().length() * baseDamage);
        if (target.m_6469_(m_269291_().arrow(this, m_19749_()), damage)) {
            if (target instanceof LivingEntity living) doPostHurtEffects(living);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    @Override protected void onHitBlock(BlockHitResult result) {
        Vec3 p = result.getLocation();
        m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        m_20256_(Vec3.f_82478_);
        // Unlike Minecraft, a stuck arrow here never despawns.
        inGround = true;
    }

    protected void doPostHurtEffects(LivingEntity target) {}
}
