// Stand-in for Minecraft's LookControl (not the real class): turns a mob's head toward a point, limited per tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Turns the head toward the requested point once, capped per tick; with no request it stays put,
 * where Minecraft turns it back toward the body.
 */
public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private float yMaxRotSpeed = 10.0F, xMaxRotAngle = 40.0F;
    private boolean hasWanted;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24946_(double x, double y, double z) { setLookAt(x, y, z, 10.0F, 40.0F); }

    public void m_24960_(Entity e, float yMax, float xMax) { setLookAt(e.m_20185_(), e.getEyeY(), e.m_20189_(), yMax, xMax); }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = yMax;
        xMaxRotAngle = xMax;
        hasWanted = true;
    }

    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.m_20189_();
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, yMaxRotSpeed);
        mob.setXRot(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
    }

    private static float rotateTowards(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }
}
