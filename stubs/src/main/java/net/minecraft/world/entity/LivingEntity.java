// Stand-in for Minecraft's LivingEntity (not the real class): health and attributes from its type's supplier, effects, equipment, hurt/death through Forge's events, air and freezing.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Keeps health, effects, air and freezing, and routes hurt and death through Forge's events, but
 * in a much thinner form than Minecraft's class.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    public float f_20883_, f_20885_; // yBodyRot, yHeadRot
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        supplier = DefaultAttributes.get(type);
        health = m_21233_();
    }

    public AttributeInstance getAttribute(Attribute a) {
        return supplier.hasAttribute(a) ? attributes.computeIfAbsent(a, k -> new AttributeInstance(supplier.getBaseValue(k))) : null;
    }

    public double getAttributeValue(Attribute a) { return getAttribute(a).getValue(); }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void setHealth(float value) { health = Math.max(0.0F, Math.min(value, m_21233_())); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !isRemoved() && health > 0.0F; }
    @Override public boolean isPickable() { return !isRemoved(); }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_(); }

    /** Walking speed: MOVEMENT_SPEED, less 15% per level of slowness. */
    public float getSpeed() {
        MobEffectInstance slow = getEffect(MobEffects.f_19597_);
        double f = slow == null ? 1.0 : Math.max(0.0, 1.0 - 0.15 * (slow.getAmplifier() + 1));
        return (float) (getAttributeValue(Attributes.f_22279_) * f);
    }

    /**
     * Unlike Minecraft, no canBeAffected check is made and no Forge MobEffectEvent is posted
     * before the effect is stored.
     */
    public boolean m_7292_(MobEffectInstance e) { // addEffect: a stronger or longer one replaces the current
        MobEffectInstance old = activeEffects.get(e.getEffect());
        if (old != null && (e.getAmplifier() < old.getAmplifier() || e.getAmplifier() == old.getAmplifier() && e.getDuration() <= old.getDuration())) return false;
        activeEffects.put(e.getEffect(), e);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
    public abstract Iterable<ItemStack> m_6168_(); // getArmorSlots

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    @Override public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }

    /** Posts LivingTickEvent (cancelled: no tick), then the base tick and aiStep. */
    @Override public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        baseTick();
        if (!isRemoved()) m_8107_();
    }

    @Override public void baseTick() {
        super.baseTick();
        if (isRemoved() || m_9236_().m_5776_()) return;
        if (m_5842_() && !m_6040_()) {
            int air = getAirSupply() - 1;
            if (air <= -20) {
                air = 0;
                m_6469_(m_269291_().drown(), 2.0F);
            }
            m_20301_(air);
        } else if (getAirSupply() < m_6062_()) {
            m_20301_(Math.min(getAirSupply() + 4, m_6062_()));
        }
        activeEffects.values().removeIf(e -> !e.tick());
    }

    public boolean m_6040_() { return false; } // canBreatheUnderwater

    /** Server AI, movement, then freezing: up in powder snow, else thawing by 2; fully frozen hurts every 40 ticks. */
    public void m_8107_() {
        boolean server = !m_9236_().m_5776_();
        if (server) serverAiStep();
        travel();
        if (server && !isDeadOrDying()) {
            int t = m_146888_();
            m_146917_(isInPowderSnow && canFreeze() ? Math.min(m_146891_(), t + 1) : Math.max(0, t - 2));
            isInPowderSnow = false;
            // Always one damage here, where Minecraft deals five to types tagged as taking extra
            // freeze damage.
            if (f_19797_ % 40 == 0 && isFullyFrozen() && canFreeze()) m_6469_(m_269291_().m_269109_(), 1.0F);
        }
    }

    protected void serverAiStep() {}

    public boolean canFreeze() { return !m_5833_() && !m_6095_().m_204039_(EntityTypeTags.f_144294_); }

    @Override protected double gravity() { return 0.08; }

    /** LivingAttackEvent (cancelled: no damage), isInvulnerableTo, LivingHurtEvent, whose amount is taken off health; death at 0. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || isRemoved() || isDeadOrDying()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        if (m_6673_(source)) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        // The amount comes straight off health: no armour, no Forge LivingDamageEvent and no
        // invulnerability ticks, so a hit right after another lands in full where Minecraft would
        // hold it back.
        if (event.getAmount() > 0) {
            setHealth(health - event.getAmount());
            if (isDeadOrDying()) {
                playSound(m_5592_(), 1.0F, 1.0F);
                die(source);
            } else {
                playSound(m_7975_(source), 1.0F, 1.0F);
            }
        }
        return true;
    }

    /** LivingDeathEvent (cancelled: no death), the killer's wasKilled, then removal. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (source.m_7639_() instanceof LivingEntity killer && m_9236_() instanceof ServerLevel level) killer.wasKilled(level, this);
        // Removal is immediate and drops nothing, where Minecraft plays a death animation and
        // drops loot first.
        removeAfterDeath();
    }

    protected void removeAfterDeath() { remove(RemovalReason.KILLED); }

    public boolean wasKilled(ServerLevel level, LivingEntity killed) { return true; }

    @Override public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Jump Boost does not lower the damage and no Forge LivingFallEvent is posted, unlike
        // Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; } // getHurtSound
    protected SoundEvent m_5592_() { return null; } // getDeathSound

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }
    public boolean canBeSeenAsEnemy() { return m_6084_() && !m_5833_(); }

    /** No block with a collision shape on the line between the two eyes (within 128 blocks). */
    public boolean hasLineOfSight(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 a = new Vec3(m_20185_(), getEyeY(), m_20189_()), b = new Vec3(other.m_20185_(), other.getEyeY(), other.m_20189_());
        double dist = Math.sqrt(a.distanceToSqr(b));
        if (dist > 128) return false;
        Vec3 d = b.m_82546_(a);
        int n = (int) Math.ceil(dist * 4);
        // Samples four points per block instead of Minecraft's exact ray clip, so a block the line
        // only grazes can be missed.
        for (int i = 1; i < n; i++) {
            Vec3 p = a.m_82549_(d.m_82490_(i / (double) n));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) return false;
        }
        return true;
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); }
}
