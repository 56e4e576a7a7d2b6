// Stand-in for Minecraft's Mob (not the real class): goal and target selectors, navigation, look control, target, NoAI, melee by ATTACK_DAMAGE and finalizeSpawn.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    protected final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    protected int f_21364_; // xpReward
    private final LookControl lookControl;
    private final PathNavigation navigation;
    private final List<ItemStack> handItems = new ArrayList<>(Collections.nCopies(2, ItemStack.f_41583_));
    private final List<ItemStack> armorItems = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    private LivingEntity target;
    private boolean noAi, spawnCancelled;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        lookControl = new LookControl(this);
        navigation = new PathNavigation(this);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    protected void m_8099_() {} // registerGoals

    public LookControl m_21563_() { return lookControl; }
    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public boolean m_21525_() { return noAi; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean isSpawnCancelled() { return spawnCancelled; }

    @Override public void tick() {
        if (spawnCancelled) {
            m_146870_();
            return;
        }
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playSound(m_7515_(), 1.0F, 1.0F);
        }
        super.tick();
    }

    protected net.minecraft.sounds.SoundEvent m_7515_() { return null; } // getAmbientSound

    /** Without NoAI: target goals, goals, navigation, then the look control. */
    @Override protected void serverAiStep() {
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        lookControl.tick();
    }

    /** Hurts the target by ATTACK_DAMAGE as a mob attack; true when it landed. */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().mobAttack(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    /** Forge's FinalizeSpawn event first (cancelled: the spawn is dropped when spawnCancelled is set, else skipped), then nothing more to set up. */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(this, level, m_20185_(), m_20186_(), m_20189_(), reason);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isSpawnCancelled()) spawnCancelled = true;
        return data;
    }

    /** Sunlight that burns undead, now and then: open sky, bright, not in water. */
    protected boolean m_21527_() {
        BlockPos pos = BlockPos.m_274561_(m_20185_(), getEyeY(), m_20189_());
        float light = m_9236_().m_46803_(pos) / 15.0F;
        return !m_9236_().m_5776_() && light > 0.5F && f_19796_.m_188501_() * 30.0F < (light - 0.4F) * 2.0F
                && m_9236_().m_45527_(pos) && !m_20069_();
    }

    /** Replaces this mob by a new one of the given type at its place (Forge's LivingConversionEvent is the caller's). */
    public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) {
        if (isRemoved()) return null;
        T mob = type.m_20615_(m_9236_());
        if (mob == null) return null;
        mob.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        mob.m_21557_(noAi);
        mob.m_20225_(m_20067_());
        if (keepEquipment) for (EquipmentSlot slot : EquipmentSlot.values()) mob.setItemSlot(slot, m_6844_(slot));
        m_9236_().m_7967_(mob);
        m_146870_();
        return mob;
    }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return (slot.getType() == EquipmentSlot.Type.HAND ? handItems : armorItems).get(slot.getIndex());
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        (slot.getType() == EquipmentSlot.Type.HAND ? handItems : armorItems).set(slot.getIndex(), stack);
    }

    @Override public Iterable<ItemStack> m_6168_() { return armorItems; }

    /** Vanilla's spawn rule: a spawner, or a solid block under the spot. */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        return reason == MobSpawnType.SPAWNER || level.m_8055_(below).m_60804_(level, below);
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128379_("NoAI", noAi);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        noAi = tag.m_128471_("NoAI");
    }
}
