/*
 * Runs the ball's roaming and combat as a phase machine whose current phase is stored on the ball
 * through setPhase and getPhase, while timers, cycle counts and aim vectors live in this goal.
 * Each m_8037_ call seeks when there is no live target, or else dispatches on the phase: orbiting
 * rolls for charges, finished charges count toward a leap, staying blocked long enough forces a
 * leap, and every slam returns to orbiting. Start methods reset phaseTicks and blockedTicks before
 * their tick methods use them, and a leap sets a flag on the ball that endLeap must clear.
 */
package jalnebex.dontgoup.entities;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import jalnebex.dontgoup.ModTags;

/**
 * Drives the Abominaball's combat cycle. The ball alternates between orbiting its target
 * (occasionally charging straight at it) and, after a few orbit/charge cycles, leaping
 * into the air to slam down on top of the target.
 */
public class AbominaballAttackGoal extends Goal {

    /**
     * The distance at which the orbit settles; see the correction in tickOrbit.
     */
    private static final double ORBIT_RADIUS = 6.0D;
    private static final double ORBIT_SPEED = 0.25D;
    /**
     * drive writes these speeds straight into the horizontal motion each tick instead of adding to
     * it.
     */
    private static final double CHARGE_SPEED = 0.45D;
    /** Roaming speed while there is no target. */
    private static final double SEEK_SPEED = 0.12D;
    private static final double RISE_SPEED = 0.55D;
    private static final double DIVE_SPEED = 0.9D;
    /**
     * Height above leapStartY that ends the rise; at RISE_SPEED an unobstructed rise takes about
     * 15 ticks, well inside RISE_MAX_TICKS.
     */
    private static final double LEAP_HEIGHT = 8.0D;

    /** Chance each charge roll that the ball breaks off and charges the target. */
    private static final float CHARGE_CHANCE = 0.20F;
    /** Number of orbit/charge cycles between leaps. */
    private static final int CYCLES_PER_LEAP = 3;

    /**
     * A charge lasts at most 40 ticks, covering up to 18 blocks at CHARGE_SPEED; a dive is
     * likewise capped at 36 blocks.
     */
    private static final int CHARGE_MAX_TICKS = 40;
    private static final int RISE_MAX_TICKS = 40;
    private static final int DIVE_MAX_TICKS = 40;
    /** Continuous blocked ticks before a wall triggers a leap. */
    private static final int BLOCKED_TICKS_TO_LEAP = 20;

    private final Abominaball ball;
    private int phaseTicks;
    private int chargeRollTimer;
    /**
     * Completed charges since the last leap; every leap resets it.
     */
    private int cycles;
    /**
     * Either 1 or -1, flipping the tangent so the ball circles one way or the other.
     */
    private int orbitDirection = 1;
    /**
     * Starts at 0, so the first seek picks a heading at once.
     */
    private int seekTimer;
    private int blockedTicks;
    /** Heading used while wandering; re-rolled every so often. */
    private Vec3 seekDir = Vec3.f_82478_;

    /** Straight-line direction fixed at the start of a charge run. */
    private Vec3 chargeAim = Vec3.f_82478_;
    private Vec3 leapTarget = Vec3.f_82478_;
    private double leapStartY;

    public AbominaballAttackGoal(Abominaball ball) {
        this.ball = ball;
        // Claims movement, look and jump control so no other goal steers the ball.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // Depends only on the ball, never on having a target; the targetless case is handled in
        // m_8037_ by seeking.
        return this.ball.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return this.ball.m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.ball.m_5448_();
        if (target == null || !target.m_6084_()) {
            if (this.ball.getPhase() != Abominaball.PHASE_IDLE) {
                // Clears the flag set by startLeap so a ball that loses its target mid-leap does
                // not keep it while seeking.
                endLeap();
                this.ball.setPhase(Abominaball.PHASE_IDLE);
            }
            seek();
            return;
        }

        this.ball.m_21563_().m_24960_(target, 30.0F, 30.0F);
        switch (this.ball.getPhase()) {
            case Abominaball.PHASE_ORBIT -> tickOrbit(target);
            case Abominaball.PHASE_CHARGE -> tickCharge(target);
            case Abominaball.PHASE_LEAP_RISE -> tickLeapRise(target);
            case Abominaball.PHASE_LEAP_DIVE -> tickLeapDive();
            // PHASE_IDLE and any unexpected byte land here, so acquiring a target always begins
            // with an orbit.
            default -> startOrbit();
        }
    }

    /**
     * Roams toward a periodically re-randomised heading while there is no target.
     */
    private void seek() {
        if (--this.seekTimer <= 0) {
            this.seekTimer = 60 + this.ball.m_217043_().m_188503_(60);
            float angle = this.ball.m_217043_().m_188501_() * (float) (Math.PI * 2);
            this.seekDir = new Vec3(Mth.m_14089_(angle), 0.0D, Mth.m_14031_(angle));
        }
        // drive keeps the vertical motion, so only the horizontal part of the heading scaled by
        // SEEK_SPEED is applied.
        drive(this.seekDir.m_82490_(SEEK_SPEED));
        faceMovement(this.seekDir);
    }

    // --- Orbit -------------------------------------------------------------

    private void startOrbit() {
        this.ball.setPhase(Abominaball.PHASE_ORBIT);
        this.phaseTicks = 0;
        this.blockedTicks = 0;
        this.chargeRollTimer = 5 + this.ball.m_217043_().m_188503_(6);
        this.orbitDirection = this.ball.m_217043_().m_188499_() ? 1 : -1;
    }

    private void tickOrbit(LivingEntity target) {
        this.phaseTicks++;

        Vec3 toTarget = target.m_20182_().m_82546_(this.ball.m_20182_());
        double dist = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
        // The fallback avoids dividing by zero when the target is exactly above or below.
        Vec3 radial = dist < 1.0E-4D ? new Vec3(1.0D, 0.0D, 0.0D)
                : new Vec3(toTarget.f_82479_ / dist, 0.0D, toTarget.f_82481_ / dist);
        Vec3 tangent = new Vec3(-radial.f_82481_, 0.0D, radial.f_82479_)
                .m_82490_(this.orbitDirection);
        // With the ball at the origin, the target at (10,0,0) and orbitDirection 1: radial is
        // (1,0,0), tangent (0,0,1) and correction (1,0,0), so the ball heads diagonally inward; at
        // distance 6 the correction is 0, and at distance 2 it is -1, pushing outward.
        Vec3 correction = radial.m_82490_(Mth.m_14008_((dist - ORBIT_RADIUS) * 0.25D, -1.0D, 1.0D));
        Vec3 dir = tangent.m_82549_(correction);
        // Normalising keeps the speed at ORBIT_SPEED however strong the correction is.
        dir = dir.m_82556_() > 1.0E-6D ? dir.m_82541_() : tangent;

        drive(dir.m_82490_(ORBIT_SPEED));
        // Faces the target rather than the direction of travel.
        faceTarget(radial);

        // Returning here keeps a charge roll from overwriting the leap phase just set.
        if (trackBlocked(target)) return;

        if (--this.chargeRollTimer <= 0) {
            this.chargeRollTimer = 5 + this.ball.m_217043_().m_188503_(6);
            // At 20 percent per roll, a charge comes after about five rolls on average.
            if (this.ball.m_217043_().m_188501_() < CHARGE_CHANCE) {
                startCharge(target);
            }
        }
    }

    // --- Charge ------------------------------------------------------------

    private void startCharge(LivingEntity target) {
        Vec3 aim = target.m_20182_().m_82546_(this.ball.m_20182_());
        aim = new Vec3(aim.f_82479_, 0.0D, aim.f_82481_);
        // A target straight above or below gives no flat aim; the charge is skipped and orbiting
        // continues, with the roll timer already reset.
        if (aim.m_82556_() < 1.0E-6D) return;
        // Fixed for the whole run, so the ball keeps going straight even if the target moves
        // aside.
        this.chargeAim = aim.m_82541_();
        this.ball.setPhase(Abominaball.PHASE_CHARGE);
        this.phaseTicks = 0;
        this.blockedTicks = 0;
        this.ball.playRoar();
    }

    private void tickCharge(LivingEntity target) {
        this.phaseTicks++;
        drive(this.chargeAim.m_82490_(CHARGE_SPEED));
        faceMovement(this.chargeAim);

        if (trackBlocked(target)) return;

        // Only a timed-out charge counts as a cycle; one cut short by a wall leads to a leap
        // through trackBlocked, which resets cycles.
        if (this.phaseTicks >= CHARGE_MAX_TICKS) {
            endCharge(target);
        }
    }

    private void endCharge(LivingEntity target) {
        this.cycles++;
        // The third completed charge starts a leap instead of another orbit.
        if (this.cycles >= CYCLES_PER_LEAP) {
            this.cycles = 0;
            startLeap(target);
        } else {
            startOrbit();
        }
    }

    /**
     * Counts consecutive ticks of horizontal collision and, once they reach
     * {@link #BLOCKED_TICKS_TO_LEAP}, starts a leap.
     *
     * @return true if a leap was started and the caller must stop ticking
     */
    private boolean trackBlocked(LivingEntity target) {
        // Only consecutive ticks count; a single unblocked tick resets the counter.
        if (this.ball.f_19862_) {
            this.blockedTicks++;
        } else {
            this.blockedTicks = 0;
        }
        if (this.blockedTicks >= BLOCKED_TICKS_TO_LEAP) {
            this.cycles = 0;
            startLeap(target);
            return true;
        }
        return false;
    }

    // --- Leap --------------------------------------------------------------

    private void startLeap(LivingEntity target) {
        this.ball.setPhase(Abominaball.PHASE_LEAP_RISE);
        this.phaseTicks = 0;
        this.blockedTicks = 0;
        this.leapStartY = this.ball.m_20186_();
        this.leapTarget = target.m_20182_();
        // This flag stays set until endLeap clears it, on impact or when the target is lost.
        this.ball.m_20242_(true);
        this.ball.playRoar();
    }

    private void tickLeapRise(LivingEntity target) {
        this.phaseTicks++;
        Vec3 motion = this.ball.m_20184_();
        // Horizontal motion decays to 60 percent each tick while vertical motion is forced to
        // RISE_SPEED, so the ball goes nearly straight up.
        this.ball.m_20334_(motion.f_82479_ * 0.6D, RISE_SPEED, motion.f_82481_ * 0.6D);

        if (this.ball.m_20186_() - this.leapStartY >= LEAP_HEIGHT
                || this.phaseTicks >= RISE_MAX_TICKS) {
            this.ball.setPhase(Abominaball.PHASE_LEAP_DIVE);
            this.phaseTicks = 0;
            // Re-read here so the dive aims where the target stood when the rise ended.
            this.leapTarget = target.m_20182_();
        }
    }

    private void tickLeapDive() {
        this.phaseTicks++;
        Vec3 to = this.leapTarget.m_82546_(this.ball.m_20182_());
        // The fallback avoids normalising a zero vector when the ball is already at the point.
        if (to.m_82556_() < 1.0E-4D) {
            to = new Vec3(0.0D, -1.0D, 0.0D);
        }
        // Speed is always DIVE_SPEED toward a fixed point, so the target moving afterwards does
        // not steer the dive.
        this.ball.m_20256_(to.m_82541_().m_82490_(DIVE_SPEED));

        // Any of the three flags, reaching the target's Y, or the tick cap ends the dive, so it
        // cannot run unbounded.
        if (this.ball.f_19863_ || this.ball.f_19862_
                || this.ball.m_20096_()
                || this.ball.m_20186_() <= this.leapTarget.f_82480_
                || this.phaseTicks >= DIVE_MAX_TICKS) {
            impact();
        }
    }

    private void impact() {
        endLeap();
        this.ball.playImpactEffects();
        // The hitbox grown by two blocks on every side; each living entity in it other than the
        // ball and icy mobs takes leapDamage once, regardless of contactCooldown.
        AABB blast = this.ball.m_20191_().m_82400_(2.0D);
        for (LivingEntity victim : this.ball.m_9236_().m_45976_(LivingEntity.class, blast)) {
            if (victim == this.ball || victim.m_6095_().m_204039_(ModTags.ICY_MOBS)) {
                continue;
            }
            this.ball.hurtVictim(victim, this.ball.leapDamage());
        }
        // cycles is already 0 at this point, so three more completed charges are needed before the
        // next timed leap.
        startOrbit();
    }

    private void endLeap() {
        this.ball.m_20242_(false);
        this.ball.m_20256_(Vec3.f_82478_);
    }

    // --- Helpers -----------------------------------------------------------

    /** Sets horizontal velocity from a direction while preserving the current vertical motion. */
    private void drive(Vec3 dir) {
        Vec3 motion = this.ball.m_20184_();
        // Keeping vertical motion lets buoyancy from swim and any falling continue while steering.
        this.ball.m_20334_(dir.f_82479_, motion.f_82480_, dir.f_82481_);
    }

    private void faceMovement(Vec3 dir) {
        if (dir.m_82556_() < 1.0E-6D) return;
        // Negates m_14136_ of x then z and converts it from radians to degrees; the guard keeps
        // the last facing when there is no heading.
        setFacing((float) -Mth.m_14136_(dir.f_82479_, dir.f_82481_) * (180.0F / (float) Math.PI));
    }

    private void faceTarget(Vec3 radial) {
        // No guard is needed because radial is always a unit vector.
        setFacing((float) -Mth.m_14136_(radial.f_82479_, radial.f_82481_) * (180.0F / (float) Math.PI));
    }

    private void setFacing(float yRot) {
        // Writes the same yaw to all three rotation values so they match.
        this.ball.m_146922_(yRot);
        this.ball.f_20883_ = yRot;
        this.ball.f_20885_ = yRot;
    }
}
