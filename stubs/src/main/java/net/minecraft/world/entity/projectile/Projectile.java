// Stand-in for Minecraft's Projectile (not the real class): an owned flying entity that hits the first entity or solid block on its path each tick.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /** Starts at the shooter's eyes, owned by it. */
    protected Projectile(EntityType<? extends Projectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; } // getOwner

    /** Sets the velocity along (x, y, z) at the given speed, spread by the inaccuracy. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().add(triangle(spread), triangle(spread), triangle(spread)).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        setXRot((float) Math.toDegrees(Math.atan2(v.f_82480_, v.m_165924_())));
    }

    private double triangle(double spread) { return spread * (f_19796_.m_188500_() - f_19796_.m_188500_()); }

    /** Shoots the way the rotation faces, adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double r = Math.PI / 180.0;
        shoot(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + zOffset) * r), Math.cos(yRot * r) * Math.cos(xRot * r), velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20256_(m_20184_().add(s.f_82479_, shooter.m_20096_() ? 0.0 : s.f_82480_, s.f_82481_));
    }

    protected boolean canHitEntity(Entity e) {
        // Only the owner itself is spared until the projectile has left it; Minecraft also spares
        // entities in the owner's vehicle stack.
        return e != this && !e.m_5833_() && e.m_6084_() && e.isPickable() && (leftOwner || e != owner);
    }

    protected void m_6532_(HitResult result) { // onHit
        if (result instanceof EntityHitResult e) m_5790_(e);
        else if (result instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void m_5790_(EntityHitResult result) {} // onHitEntity
    protected void onHitBlock(BlockHitResult result) {}
    protected boolean stopped() { return false; }

    /** One tick of flight: hit the first block or entity on the path, then move and apply drag and gravity. */
    protected void flyStep(double gravity) {
        if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0).intersects(m_20191_());
        Vec3 from = m_20182_(), v = m_20184_(), to = from.m_82549_(v);
        HitResult hit = null;
        double best = 1.0;
        // Blocks are found by sampling n points about a tenth of a block apart and counting a
        // block as hit when its collision shape is not empty, so a shape between samples can be
        // skipped and the hit is placed at the sample point; Minecraft's ray clip tests the exact
        // shape of every block crossed.
        int n = Math.max(1, (int) Math.ceil(v.length() * 10));
        BlockPos prev = m_20183_();
        for (int i = 1; i <= n && hit == null; i++) {
            Vec3 p = from.m_82549_(v.m_82490_(i / (double) n));
            BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!bp.equals(prev) && !m_9236_().m_8055_(bp).m_60812_(m_9236_(), bp).m_83281_()) {
                hit = new BlockHitResult(p, face(prev, bp), bp, false);
                best = i / (double) n;
            }
            prev = bp;
        }
        AABB path = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_).m_82400_(1.0);
        for (Entity e : m_9236_().m_6443_(Entity.class, path, this::canHitEntity)) {
            double t = clip(e.m_20191_().m_82400_(0.3), from, v);
            if (t >= 0 && t <= best) {
                best = t;
                hit = new EntityHitResult(e);
            }
        }
        if (hit != null) m_6532_(hit);
        if (isRemoved() || stopped()) return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // In Minecraft an arrow in water keeps 0.6 of its speed, not 0.8.
        double drag = m_20069_() ? 0.8 : 0.99;
        Vec3 nv = m_20184_();
        m_20334_(nv.f_82479_ * drag, nv.f_82480_ * drag - (m_20068_() ? 0 : gravity), nv.f_82481_ * drag);
    }

    private static Direction face(BlockPos from, BlockPos to) {
        if (to.m_123342_() != from.m_123342_()) return to.m_123342_() > from.m_123342_() ? Direction.DOWN : Direction.UP;
        if (to.m_123341_() != from.m_123341_()) return to.m_123341_() > from.m_123341_() ? Direction.WEST : Direction.EAST;
        return to.m_123343_() > from.m_123343_() ? Direction.NORTH : Direction.SOUTH;
    }

    /** Fraction (0..1) of the segment o..o+d where it enters the box, or -1 when it misses. */
    private static double clip(AABB b, Vec3 o, Vec3 d) {
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        double[] os = {o.f_82479_, o.f_82480_, o.f_82481_}, ds = {d.f_82479_, d.f_82480_, d.f_82481_};
        double tmin = 0, tmax = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(ds[i]) < 1.0E-9) {
                if (os[i] < lo[i] || os[i] > hi[i]) return -1;
                continue;
            }
            double t1 = (lo[i] - os[i]) / ds[i], t2 = (hi[i] - os[i]) / ds[i];
            tmin = Math.max(tmin, Math.min(t1, t2));
            tmax = Math.min(tmax, Math.max(t1, t2));
            if (tmin > tmax) return -1;
        }
        return tmin;
    }
}
