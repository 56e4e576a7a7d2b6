// Stand-in for Minecraft's Entity (not the real class): position, rotation and velocity moved through the level's blocks each tick, with NBT, freezing, portal cooldown, riding and player tracking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final double EPS = 1.0E-7;

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19862_, f_19863_;
    public boolean isInPowderSnow;
    private boolean onGround, noGravity, silent, invisible, removed;
    private int ticksFrozen, portalCooldown, remainingFireTicks, airSupply;
    private CompoundTag persistentData;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<ServerPlayer> seenBy = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = Mth.m_216261_(f_19796_);
        this.f_19804_ = new SynchedEntityData(this);
        this.airSupply = m_6062_();
        m_8097_();
    }

    protected void m_8097_() {} // defineSynchedData

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }
    /**
     * A new DamageSources is built from the level's registries on every call, while Minecraft's
     * Entity returns the level's shared DamageSources.
     */
    public DamageSources m_269291_() { return new DamageSources(level.m_9598_()); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getEyeY() { return y + getEyeHeight(); }
    public int m_146903_() { return Mth.m_14107_(x); }
    public int m_146907_() { return Mth.m_14107_(z); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void m_5616_(float yHeadRot) {} // setYHeadRot: living entities keep a head rotation

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public float m_274421_() { return 0.0F; } // maxUpStep

    public EntityDimensions getDimensions() { return type.getDimensions(); }
    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.height * 0.85F; }
    public float getEyeHeight() { return m_6431_(Pose.STANDING, getDimensions()); }

    public AABB m_20191_() {
        EntityDimensions d = getDimensions();
        double w = d.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + d.height, z + w);
    }

    public double m_20280_(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    /**
     * Minecraft's Entity.tick only runs baseTick, while this stub also calls travel, so every
     * entity moves by its velocity each tick.
     */
    public void tick() { baseTick(); travel(); }

    public void baseTick() {
        f_19797_++;
        if (portalCooldown > 0) portalCooldown--;
        boolean water = m_20069_();
        if (water) f_19789_ = 0.0F;
        if (remainingFireTicks > 0) {
            if (water) remainingFireTicks = 0;
            else if (remainingFireTicks-- % 20 == 0) m_6469_(m_269291_().onFire(), 1.0F);
        }
        if (y < level.m_141937_() - 64) onBelowWorld();
        // Players start and stop seeing the entity here by level membership alone, with no range,
        // while Minecraft's chunk map tracks entities by distance.
        if (!level.m_5776_()) updateTracking();
    }

    protected void onBelowWorld() { m_146870_(); }

    protected double gravity() { return 0.04; }

    /** Moves by the velocity through the blocks, then applies gravity and drag. A passenger follows its vehicle instead. */
    protected void travel() {
        if (vehicle != null) {
            if (vehicle.isRemoved()) stopRiding();
            else { m_6034_(vehicle.x, vehicle.y + vehicle.getDimensions().height, vehicle.z); return; }
        }
        Vec3 v = deltaMovement;
        move(v.f_82479_, v.f_82480_, v.f_82481_);
        boolean water = m_20069_();
        double g = noGravity ? 0.0 : water ? gravity() / 4 : gravity();
        double f = water ? 0.8 : onGround ? 0.546 : 0.91;
        v = deltaMovement;
        deltaMovement = new Vec3(v.f_82479_ * f, (v.f_82480_ - g) * (water ? 0.8 : 0.98), v.f_82481_ * f);
    }

    /** Moves the box by (dx, dy, dz), stopped by blocks with a collision shape; climbs up to maxUpStep. */
    public void move(double dx, double dy, double dz) {
        // Only blocks stop the box here, while Minecraft's move also collides with the world
        // border and with entities such as boats.
        AABB b = m_20191_();
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        double[] r = collide(lo, hi, dx, dy, dz);
        double step = m_274421_();
        if (step > 0 && (r[0] != dx || r[2] != dz) && (onGround || dy < 0 && r[1] != dy)) {
            double[] up = collide(lo, hi, dx, step, dz);
            double[] lo2 = {lo[0] + up[0], lo[1] + up[1], lo[2] + up[2]}, hi2 = {hi[0] + up[0], hi[1] + up[1], hi[2] + up[2]};
            up[1] += sweep(lo2, hi2, 1, -up[1]);
            if (up[0] * up[0] + up[2] * up[2] > r[0] * r[0] + r[2] * r[2] + EPS) r = up;
        }
        m_6034_(x + r[0], y + r[1], z + r[2]);
        f_19862_ = r[0] != dx || r[2] != dz;
        f_19863_ = r[1] != dy;
        onGround = f_19863_ && dy < 0;
        Vec3 v = deltaMovement;
        deltaMovement = new Vec3(r[0] != dx ? 0 : v.f_82479_, f_19863_ ? 0 : v.f_82480_, r[2] != dz ? 0 : v.f_82481_);
        if (onGround) {
            if (f_19789_ > 0) m_142535_(f_19789_, 1.0F, m_269291_().fall());
            f_19789_ = 0.0F;
        } else if (r[1] < 0) {
            f_19789_ -= (float) r[1];
        }
    }

    private double[] collide(double[] lo0, double[] hi0, double dx, double dy, double dz) {
        double[] lo = lo0.clone(), hi = hi0.clone(), d = {dx, dy, dz};
        for (int axis : new int[] {1, 0, 2}) {
            d[axis] = sweep(lo, hi, axis, d[axis]);
            lo[axis] += d[axis];
            hi[axis] += d[axis];
        }
        return d;
    }

    /** How far the box can go along one axis before a solid block ahead of it (blocks already overlapped are ignored). */
    private double sweep(double[] lo, double[] hi, int axis, double d) {
        if (d == 0) return 0;
        double[] l = lo.clone(), h = hi.clone();
        if (d < 0) l[axis] += d; else h[axis] += d;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        int[] b = new int[3];
        for (b[0] = Mth.m_14107_(l[0] + EPS); b[0] <= Mth.m_14107_(h[0] - EPS); b[0]++) {
            for (b[1] = Mth.m_14107_(l[1] + EPS); b[1] <= Mth.m_14107_(h[1] - EPS); b[1]++) {
                for (b[2] = Mth.m_14107_(l[2] + EPS); b[2] <= Mth.m_14107_(h[2] - EPS); b[2]++) {
                    if (d < 0 ? b[axis] + 1 > lo[axis] + EPS : b[axis] < hi[axis] - EPS) continue;
                    p.m_122178_(b[0], b[1], b[2]);
                    // Any block with a non-empty collision shape counts here as a whole cube,
                    // unlike Minecraft, which collides with the shape itself.
                    if (level.m_8055_(p).m_60812_(level, p).m_83281_()) continue;
                    d = d < 0 ? Math.max(d, b[axis] + 1 - lo[axis]) : Math.min(d, b[axis] - hi[axis]);
                }
            }
        }
        return d;
    }

    /** Landing after a fall; living entities take damage. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    /**
     * Only the fluid in the block at the feet is checked, while Minecraft tests the fluid height
     * over the whole box.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).getType() == Fluids.WATER; }

    public boolean m_5842_() { return level.m_6425_(BlockPos.m_274561_(x, getEyeY(), z)).getType() == Fluids.WATER; }

    public int m_6062_() { return 300; } // getMaxAirSupply
    public int getAirSupply() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }

    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int ticks) { ticksFrozen = ticks; }
    public int m_146891_() { return 140; } // getTicksRequiredToFreeze
    public float m_146889_() { return Math.min(ticksFrozen, m_146891_()) / (float) m_146891_(); }
    public boolean isFullyFrozen() { return ticksFrozen >= m_146891_(); }
    public void setIsInPowderSnow(boolean in) { isInPowderSnow = in; }

    /**
     * Fire protection does not shorten the burn here, unlike Minecraft, where it reduces the time
     * for living entities.
     */
    public void setSecondsOnFire(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { remainingFireTicks = 0; }

    public void m_20091_() { portalCooldown = 300; } // setPortalCooldown
    public boolean m_20092_() { return portalCooldown > 0; }
    public boolean m_6072_() { return true; } // canChangeDimensions

    /** Forge's changeDimension: the teleporter places the entity, which is moved into dest by the reposition function. */
    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        // The same object moves into dest here, while Minecraft's changeDimension makes a new
        // entity there, copies this one into it and removes the old one.
        if (!(level instanceof ServerLevel from) || removed) return null;
        return teleporter.placeEntity(this, from, dest, yRot, spawnPortal -> {
            moveToLevel(dest);
            return this;
        });
    }

    /** Takes the entity out of its level and adds it to dest at the same position. */
    protected void moveToLevel(Level dest) {
        if (dest == level) return;
        level.removeEntity(this);
        level = dest;
        dest.m_7967_(this);
    }

    public boolean startRiding(Entity v) {
        // A rider already on a vehicle is refused here, while Minecraft dismounts it first and
        // also refuses riding loops and vehicles that won't take it.
        if (v == this || vehicle != null) return false;
        (vehicle = v).passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /**
     * The live list is returned here, while Minecraft returns an immutable list.
     */
    public List<Entity> getPassengers() { return passengers; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }

    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean m_5833_() { return false; } // isSpectator
    public boolean isPickable() { return false; }
    public boolean m_6094_() { return false; } // isPushable
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (sound != null && !silent) level.m_6263_(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public void m_6593_(Component name) { customName = name; }
    public Component getName() { return customName != null ? customName : type.getDescription(); }
    public Component m_5446_() { return getName(); }

    public void m_213846_(Component message) {} // sendSystemMessage: only players show it

    public boolean m_6084_() { return !removed; } // isAlive
    public boolean isRemoved() { return removed; }
    public void m_146870_() { remove(RemovalReason.DISCARDED); } // discard

    public void remove(RemovalReason reason) {
        if (removed) return;
        removed = true;
        stopRiding();
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
        level.removeEntity(this);
        updateTracking();
    }

    public enum RemovalReason { KILLED, DISCARDED }

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt
    /**
     * Only removal makes an entity invulnerable here, while Minecraft also checks the invulnerable
     * flag and fire immunity.
     */
    public boolean m_6673_(DamageSource source) { return removed; } // isInvulnerableTo

    public void m_7822_(byte event) {} // handleEntityEvent

    public void m_6457_(ServerPlayer player) {} // startSeenByPlayer
    public void m_6452_(ServerPlayer player) {} // stopSeenByPlayer

    /** Players see the entities of the level they are in. */
    private void updateTracking() {
        Set<ServerPlayer> now = new HashSet<>();
        if (!removed) {
            for (Player p : level.m_6907_()) if (p instanceof ServerPlayer sp && sp != this && !sp.isRemoved()) now.add(sp);
        }
        for (ServerPlayer sp : new ArrayList<>(seenBy)) {
            if (!now.contains(sp)) {
                seenBy.remove(sp);
                m_6452_(sp);
            }
        }
        for (ServerPlayer sp : now) if (seenBy.add(sp)) m_6457_(sp);
    }

    /**
     * Saved as separate X, Y, Z, Yaw and Pitch entries rather than Minecraft's Pos and Rotation
     * lists, and without motion, air or fall distance.
     */
    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Silent", silent);
        tag.m_128405_("PortalCooldown", portalCooldown);
        tag.m_128405_("TicksFrozen", ticksFrozen);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { // load
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        yRot = tag.m_128457_("Yaw");
        xRot = tag.m_128457_("Pitch");
        remainingFireTicks = tag.m_128451_("Fire");
        noGravity = tag.m_128471_("NoGravity");
        silent = tag.m_128471_("Silent");
        portalCooldown = tag.m_128451_("PortalCooldown");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        if (tag.m_128441_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").copy();
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override public String toString() { return getClass().getSimpleName() + "[" + getName().getString() + ", " + x + ", " + y + ", " + z + "]"; }
}
