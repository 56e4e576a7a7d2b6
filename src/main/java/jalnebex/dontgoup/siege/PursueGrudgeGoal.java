/*
 * Makes a mob walk toward its grudge position while it has no player target. Both checks re-read
 * the grudge, so expiry or a new player target ends the walk, and the tick refreshes the path once
 * a second while keeping the mob looking at the spot.
 */
package jalnebex.dontgoup.siege;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Walks toward the mob's grudge position while it has no player target, until close to it. */
public class PursueGrudgeGoal extends Goal {
    private final PathfinderMob mob;
    private BlockPos grudge;
    private int repathCooldown;

    public PursueGrudgeGoal(PathfinderMob mob) {
        this.mob = mob;
        // Claims movement and looking, so other goals that need them cannot run at the same time.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_5448_() instanceof Player) return false;
        this.grudge = GrudgeUtil.get(mob);
        // Squared distance: the walk starts beyond about 2.45 blocks and keeps going until within
        // 2, which keeps it from starting and stopping at the edge.
        return grudge != null && mob.m_20183_().m_123331_(grudge) > 6.0;
    }

    @Override
    public boolean m_8045_() {
        if (mob.m_5448_() instanceof Player) return false;
        grudge = GrudgeUtil.get(mob);
        return grudge != null && mob.m_20183_().m_123331_(grudge) > 4.0;
    }

    @Override
    public void m_8056_() {
        // A zero cooldown makes the first tick request a path at once.
        repathCooldown = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (grudge == null) return;
        mob.m_21563_().m_24946_(grudge.m_123341_() + 0.5, grudge.m_123342_() + 0.5, grudge.m_123343_() + 0.5);
        // Repaths every 20 ticks at speed 1.1 toward the block's centre.
        if (--repathCooldown <= 0) {
            repathCooldown = 20;
            mob.m_21573_().m_26519_(grudge.m_123341_() + 0.5, grudge.m_123342_() + 0.5, grudge.m_123343_() + 0.5, 1.1);
        }
    }
}
