// Stand-in for Minecraft's PathNavigation (not the real class): straight-line steering toward a point at the mob's speed, jumping over a blocking step.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    protected final Mob mob;
    private double targetX, targetZ, speedModifier;
    private boolean moving;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
        targetX = x;
        targetZ = z;
        speedModifier = speed;
        moving = true;
        return true;
    }

    public void m_26573_() { moving = false; } // stop

    public void tick() {
        if (!moving) return;
        double dx = targetX - mob.m_20185_(), dz = targetZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.5) {
            moving = false;
            return;
        }
        double speed = Math.min(dist, mob.getSpeed() * speedModifier);
        double vy = mob.m_20184_().f_82480_;
        if (mob.f_19862_ && mob.m_20096_()) vy = 0.42; // jump the step
        mob.m_20334_(dx / dist * speed, vy, dz / dist * speed);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
    }
}
