/*
 * Lets a mob chip away at a tracked placed block that blocks its way to a player target or,
 * failing that, its grudge position. The start check runs every 10 ticks and picks the block with
 * findObstruction, storing it in target for the start step to size the job from hardness and
 * difficulty. Each tick then advances progress, sends crack stages and sounds, and destroys the
 * block when progress reaches the required count. isBreakable is the one gate for every pick and
 * every continue check, and it only accepts positions tracked in PlacedBlockData.
 */
package jalnebex.dontgoup.siege;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import jalnebex.dontgoup.ModTags;
import jalnebex.dontgoup.compat.ScalingHealthCompat;
import jalnebex.dontgoup.config.ConfigSetup;

/** Breaks a tracked placed block standing between this mob and its player target or grudge. */
public class BreakPlacedBlocksGoal extends Goal {
    private final PathfinderMob mob;
    private BlockPos target;
    private int progressTicks;
    private int requiredTicks;
    private int lastStage = -1;

    public BreakPlacedBlocksGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    /**
     * Prefers a player target's position and falls back to the grudge, so a non-player target
     * never drives block breaking.
     */
    private BlockPos objective() {
        LivingEntity t = mob.m_5448_();
        if (t instanceof Player) return t.m_20183_();
        return GrudgeUtil.get(mob);
    }

    @Override
    public boolean m_8036_() {
        // Throttled to one check in 10 ticks, and skipped on the client, where PlacedBlockData is
        // not available.
        if (mob.f_19797_ % 10 != 0 || !(mob.m_9236_() instanceof ServerLevel)) return false;
        BlockPos goal = objective();
        if (goal == null) return false;
        // Kept as a field because the start step and every tick read it, so this check must run
        // first.
        target = findObstruction(goal);
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        // Stops once the objective is gone, the mob was moved out of reach (2.5 blocks, as when
        // the goal block is picked) or the block is no longer breakable, for example after
        // someone else broke it or it left the tracked set.
        return target != null && objective() != null && mob.m_20183_().m_123314_(target, 2.5)
                && isBreakable(mob.m_9236_().m_8055_(target), target);
    }

    @Override
    public void m_8056_() {
        BlockState s = mob.m_9236_().m_8055_(target);
        float h = s.m_60800_(mob.m_9236_(), target);
        // The base is floored at 20 ticks and the result at 10. Example: a base of 30 with
        // difficulty fraction 0.5 and a speed setting of 3.0 gives speed 1 + 0.5 * 2 = 2.0 and 15
        // required ticks.
        int base = Math.max(20, (int) (h * ConfigSetup.siegeBreakTicksPerHardness.get()));
        double df = ScalingHealthCompat.difficultyFraction(mob.m_9236_(), mob.m_20183_());
        double speed = 1.0 + df * (ConfigSetup.siegeDifficultySpeed.get() - 1.0);
        requiredTicks = Math.max(10, (int) (base / speed));
        progressTicks = 0;
        lastStage = -1;
    }

    @Override
    public void m_8041_() {
        if (target != null && mob.m_9236_() instanceof ServerLevel sl) {
            // Stage -1 removes this mob's crack overlay so no half-broken texture is left behind.
            sl.m_6801_(mob.m_19879_(), target, -1);
        }
        target = null;
        progressTicks = 0;
        lastStage = -1;
    }

    @Override
    public void m_8037_() {
        if (target == null) return;
        mob.m_21563_().m_24946_(target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5);
        progressTicks++;

        // Progress mapped onto crack stages 0 to 10. Example: 8 of 15 ticks gives 5.33, so stage
        // 5; the update is sent only when the stage changes.
        int stage = (int) (((float) progressTicks / requiredTicks) * 10.0f);
        if (stage != lastStage) {
            mob.m_9236_().m_6801_(mob.m_19879_(), target, stage);
            lastStage = stage;
        }
        if (progressTicks % 6 == 0) {
            mob.m_9236_().m_5594_(null, target, SoundEvents.f_12446_,
                    SoundSource.HOSTILE, 0.6f, 0.7f);
        }

        if (progressTicks >= requiredTicks && mob.m_9236_() instanceof ServerLevel sl) {
            // Destroys the block with drops, then untracks the position so a later block placed
            // there is not counted as placed.
            sl.m_46953_(target, true, mob);
            PlacedBlockData.get(sl).remove(target);
            sl.m_5594_(null, target, SoundEvents.f_11983_, SoundSource.HOSTILE, 0.8f, 0.8f);
            // Clearing target makes the next continue check fail and lets the goal end.
            target = null;
        }
    }

    /** The goal block if close and breakable, else a breakable block at feet or head level toward it. */
    private BlockPos findObstruction(BlockPos goal) {
        if (mob.m_20183_().m_123314_(goal, 2.5)
                && isBreakable(mob.m_9236_().m_8055_(goal), goal)) {
            return goal;
        }
        // Vector from the mob to the goal block's centre, used only for its horizontal heading.
        Vec3 to = Vec3.m_82512_(goal)
                .m_82546_(mob.m_20182_());
        // The heading angle is shifted by 90 degrees to fit the game's yaw convention. Example: a
        // goal straight along +x gives atan2 = 0, so a yaw of -90.
        Direction dir = Direction.m_122364_(Math.toDegrees(Math.atan2(to.f_82481_, to.f_82479_)) - 90.0);
        BlockPos feet = mob.m_20183_().m_121945_(dir);
        BlockPos head = feet.m_7494_();
        // The feet-level block is tried before the head-level one, so a gap at feet height opens
        // first.
        if (isBreakable(mob.m_9236_().m_8055_(feet), feet)) return feet;
        if (isBreakable(mob.m_9236_().m_8055_(head), head)) return head;
        return null;
    }

    private boolean isBreakable(BlockState s, BlockPos pos) {
        if (s.m_60795_()) return false;
        if (!(mob.m_9236_() instanceof ServerLevel sl)) return false;
        // Only blocks tracked as placed are breakable; everything else is never touched.
        if (!PlacedBlockData.get(sl).isPlaced(pos)) return false;
        if (s.m_204336_(ModTags.SIEGE_IMMUNE)) return false;
        float h = s.m_60800_(mob.m_9236_(), pos);
        // A negative hardness marks an unbreakable block, which is never attacked.
        if (h < 0) return false;
        return h <= ConfigSetup.siegeMaxHardness.get();
    }
}
