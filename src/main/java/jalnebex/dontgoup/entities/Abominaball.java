/*
 * Implements a rolling hostile mob whose work is split between per-tick upkeep here and phase
 * changes made by AbominaballAttackGoal. The phase lives in a synchronized byte; the goal writes
 * it through setPhase, while this class reads it to decide contact damage and growls. Each call to
 * m_8107_ past its early return updates the boss bar, counts down the contact cooldown, deals
 * contact damage, plays sounds, applies buoyancy and crushes blocks, in that order. Stats, sounds
 * and the boss bar are reached through overridable accessors, so Abominabola changes them without
 * touching this logic.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import jalnebex.dontgoup.ModDamageTypes;
import jalnebex.dontgoup.ModTags;
import jalnebex.dontgoup.siege.PlacedBlockData;
import jalnebex.dontgoup.sounds.ModSounds;

/**
 * A hostile orb that rolls across the ground.
 * State machine: {@link #PHASE_IDLE} (roam and seek a target), {@link #PHASE_ORBIT}
 * (circle the target, occasionally charging), {@link #PHASE_CHARGE} (rush the target),
 * {@link #PHASE_LEAP_RISE} / {@link #PHASE_LEAP_DIVE} (rise up, then slam down).
 */
public class Abominaball extends Monster {
    // Combat/shape values; the accessor methods below are overridden by Abominabola.
    public static final float RADIUS = 3.0F;
    /**
     * Base contact damage while orbiting; a charge hit doubles it, and the leap slam, dealt to
     * everything within two blocks of the hitbox, quadruples it.
     */
    public static final float ORBIT_DAMAGE = 5.0F;
    public static final float CHARGE_DAMAGE = 10.0F;
    public static final float LEAP_DAMAGE = 20.0F;

    /**
     * These accessors, not the constants, are what this class and AbominaballAttackGoal read, so a
     * subclass override takes effect everywhere.
     */
    public float radius() {
        return RADIUS;
    }

    public float orbitDamage() {
        return ORBIT_DAMAGE;
    }

    public float chargeDamage() {
        return CHARGE_DAMAGE;
    }

    public float leapDamage() {
        return LEAP_DAMAGE;
    }

    /**
     * When false, bossEvent gets no progress updates and the player calls in m_6457_ and m_6452_
     * are skipped, though m_6593_ still renames it.
     */
    protected boolean showBossBar() {
        return true;
    }

    protected SoundEvent rollSound() {
        return ModSounds.ABOMINABALL_ROLL.get();
    }

    protected SoundEvent growlSound() {
        return ModSounds.ABOMINABALL_GROWL.get();
    }

    protected SoundEvent roarSound() {
        return ModSounds.ABOMINABALL_ROAR.get();
    }

    protected SoundEvent ambientSoundEvent() {
        return ModSounds.ABOMINABALL_AMBIENT.get();
    }

    protected SoundEvent hurtSoundEvent() {
        return ModSounds.ABOMINABALL_HURT.get();
    }

    protected SoundEvent deathSoundEvent() {
        return ModSounds.ABOMINABALL_DEATH.get();
    }

    /**
     * Stored in DATA_PHASE; the goal's default branch treats IDLE and any byte outside 1 to 4
     * alike, starting an orbit once a target exists.
     */
    public static final byte PHASE_IDLE = 0;
    public static final byte PHASE_ORBIT = 1;
    public static final byte PHASE_CHARGE = 2;
    public static final byte PHASE_LEAP_RISE = 3;
    public static final byte PHASE_LEAP_DIVE = 4;

    /** Ticks between contact-damage hits. */
    private static final int CONTACT_COOLDOWN = 20;

    /**
     * Holds the phase on the entity itself rather than in the goal; m_8097_ registers it with
     * PHASE_IDLE as the initial value.
     */
    private static final EntityDataAccessor<Byte> DATA_PHASE =
            SynchedEntityData.m_135353_(Abominaball.class, EntityDataSerializers.f_135027_);

    /**
     * Named from m_5446_ at construction; m_6593_ refreshes the name afterwards.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(m_5446_(),
            BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);

    /** Grace period after a contact-damage hit before anything can be hit by contact again. */
    private int contactCooldown;

    /** Countdown to the next rolling sound. */
    private int rollSoundTimer;

    /** Countdown to the next growl played while the ball is in an attack phase. */
    private int growlTimer;

    public Abominaball(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 250; // experience dropped on death
    }

    /**
     * Abominabola declares its own static createAttributes with lower values; being static it
     * hides this one rather than overriding it, so the class named by the caller decides which
     * values apply.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 180.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22284_, 15.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every ball starts idle until the goal sees a target.
        this.f_19804_.m_135372_(DATA_PHASE, PHASE_IDLE);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new AbominaballAttackGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new SightlessTargetGoal<>(this, Player.class));
    }

    public byte getPhase() {
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    public void setPhase(byte phase) {
        this.f_19804_.m_135381_(DATA_PHASE, phase);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().m_5776_()) {
            return;
        }
        if (showBossBar()) {
            // Progress is m_21223_ divided by m_21233_; for example 45 and 180 give 0.25.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        }
        // Decrementing before applyContactDamage spaces hits exactly CONTACT_COOLDOWN ticks apart:
        // a hit sets 20, the next nineteen calls bring it down to 1, and the twentieth reaches 0
        // and can hit again in the same call.
        if (this.contactCooldown > 0) {
            this.contactCooldown--;
        }
        applyContactDamage();
        tickSounds();
        swim();
        crushTerrain();
    }

    /**
     * Buoyancy: in water the ball floats upward and its air supply is kept full.
     */
    private void swim() {
        if (this.m_20069_() || this.m_5842_()) {
            Vec3 motion = this.m_20184_();
            // Adds 0.08 upward per tick but never lets the result exceed 0.25: a vertical motion
            // of -0.3 becomes -0.22, while 0.2 becomes 0.25; horizontal motion is left unchanged.
            this.m_20334_(motion.f_82479_, Math.min(0.25D, motion.f_82480_ + 0.08D),
                    motion.f_82481_);
            this.m_20301_(this.m_6062_());
        }
    }

    /**
     * Breaks tagged blocks inside its hitbox (plus a small rolling margin); blocks of the
     * second tag are spared when player-placed. Destruction is throttled to every other tick.
     */
    private void crushTerrain() {
        // The pattern binding also yields the ServerLevel that PlacedBlockData.get needs; on any
        // other level type nothing is crushed.
        if (this.f_19797_ % 2 != 0 || !(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Reaches blocks within half a block of the hitbox on every side.
        AABB box = this.m_20191_().m_82400_(0.5D);
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_);
        BlockPos max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        // Fetched once per call and consulted only for blocks in the second tag.
        PlacedBlockData placedData = PlacedBlockData.get(level);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = level.m_8055_(pos);
            // Because && binds tighter than ||, a block is skipped when m_60795_ is true, or when
            // it is outside the first tag and is not an unplaced member of the second.
            if (state.m_60795_()
                    || !state.m_204336_(BlockTags.f_13035_)
                    && !(state.m_204336_(BlockTags.f_13106_) && !placedData.isPlaced(pos))) {
                continue;
            }
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
        }
    }

    /** Plays the rolling sound while the ball rolls along the ground, and growls while it fights. */
    private void tickSounds() {
        double speed = this.m_20184_().m_165924_();
        // Short-circuiting means rollSoundTimer only counts down on ticks where both earlier
        // checks pass, so the 4-tick spacing counts qualifying ticks, not elapsed time.
        if (this.m_20096_() && speed > 0.04D && --this.rollSoundTimer <= 0) {
            this.rollSoundTimer = 4;
            // Volume rises with speed and is capped: 0.1 gives 0.65, 0.2 gives 0.95, and anything
            // from 0.25 up is held at 1.1.
            float volume = (float) Math.min(1.1D, 0.35D + speed * 3.0D);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    rollSound(), SoundSource.HOSTILE, volume,
                    0.45F + this.f_19796_.m_188501_() * 0.15F);
        }
        // IDLE and any unknown phase byte count as not attacking.
        boolean attacking = switch (getPhase()) {
            case PHASE_ORBIT, PHASE_CHARGE, PHASE_LEAP_RISE, PHASE_LEAP_DIVE -> true;
            default -> false;
        };
        if (attacking && --this.growlTimer <= 0) {
            // The timer starts at 0, so a new ball growls on its first attacking tick; after that
            // the gap is 45 plus m_188503_(30) attacking ticks, since idle ticks do not count
            // down.
            this.growlTimer = 45 + this.f_19796_.m_188503_(30);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    growlSound(), SoundSource.HOSTILE, 1.3F,
                    0.55F + this.f_19796_.m_188501_() * 0.15F);
        }
    }

    /** Plays the roar; called by the AI when it starts a charge or leap. */
    public void playRoar() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                roarSound(), SoundSource.HOSTILE, 1.6F,
                0.7F + this.f_19796_.m_188501_() * 0.15F);
    }

    /**
     * Damages any non-icy living entity touched while orbiting or charging.
     */
    private void applyContactDamage() {
        if (this.contactCooldown > 0) {
            return;
        }
        // Only orbit and charge deal contact damage; during both leap phases the goal's impact
        // handles damage instead.
        float damage = switch (getPhase()) {
            case PHASE_CHARGE -> chargeDamage();
            case PHASE_ORBIT -> orbitDamage();
            default -> 0.0F;
        };
        if (damage <= 0.0F) {
            return;
        }
        // The hitbox grown by 0.4 on every side, so near-contact counts as touching.
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class,
                this.m_20191_().m_82400_(0.4D))) {
            if (target == this || target.m_6095_().m_204039_(ModTags.ICY_MOBS)) {
                continue;
            }
            hurtVictim(target, damage);
            // The cooldown is checked only at the top, so every entity in the box on the same tick
            // is hit before the grace period starts.
            this.contactCooldown = CONTACT_COOLDOWN;
        }
    }

    /**
     * Hurts a victim. Victims whose worn armor all resists the ball take the
     * ABOMINABALL damage type; everyone else takes ABOMINABALL_UNARMORED.
     */
    public void hurtVictim(LivingEntity victim, float damage) {
        // A victim with no armor gets ABOMINABALL_UNARMORED, and so does one wearing a resisting
        // boot plus an untagged helmet.
        ResourceKey<DamageType> type = armorResists(victim) ? ModDamageTypes.ABOMINABALL
                : ModDamageTypes.ABOMINABALL_UNARMORED;
        victim.m_6469_(ModDamageTypes.source(this.m_9236_(), type, this), damage);
    }

    /** True only when the victim wears at least one piece and every piece resists the ball. */
    private static boolean armorResists(LivingEntity victim) {
        // Records whether any non-empty stack was seen, so an entity wearing nothing yields false
        // rather than a vacuous true.
        boolean worn = false;
        for (ItemStack stack : victim.m_6168_()) {
            if (stack.m_41619_()) {
                continue;
            }
            worn = true;
            // The first untagged piece settles the answer; later slots are not checked.
            if (!stack.m_204117_(ModTags.RESISTS_ABOMINABALL)) {
                return false;
            }
        }
        return worn;
    }

    /** Heavy thump, played when the leap-slam hits. */
    public void playImpactEffects() {
        // Uses a fixed vanilla sound rather than an accessor, so Abominabola plays the same thump.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0F,
                0.5F + this.f_19796_.m_188501_() * 0.2F);
    }

    @Override
    public float m_274421_() {
        // A fixed value, not derived from radius(), so Abominabola shares it.
        return 2.0F;
    }

    /** Takes no fall damage. */
    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Follows the subclass override: 3.0 here, 0.75 for Abominabola.
        return radius();
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Returns true for any source tagged f_268419_ without consulting the superclass; all
        // other sources fall through to it.
        if (source.m_269533_(DamageTypeTags.f_268419_)) {
            return true;
        }
        return super.m_6673_(source);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Guarded like the progress update, so a ball without a boss bar never passes players to
        // bossEvent.
        if (showBossBar()) {
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        if (showBossBar()) {
            this.bossEvent.m_6539_(player);
        }
    }

    @Override
    public void m_6593_(Component name) {
        super.m_6593_(name);
        // Re-reads m_5446_ after the superclass call so the bar title follows the change; unlike
        // the player calls, this runs even when showBossBar is false.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // These three overrides route through accessors, so Abominabola swaps only the sounds.
        return hurtSoundEvent();
    }

    @Override
    protected SoundEvent m_5592_() {
        return deathSoundEvent();
    }

    @Override
    protected SoundEvent m_7515_() {
        return ambientSoundEvent();
    }
}
