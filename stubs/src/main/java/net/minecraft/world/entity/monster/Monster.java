// Stand-in for Minecraft's Monster (not the real class): a hostile pathfinder with the generic monster attributes and spawn rules from difficulty and light.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        f_21364_ = 5;
    }

    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }

    /** Health 20, follow range 16, speed 0.7, attack damage 2, no armour or knockback resistance. */
    public static AttributeSupplier.Builder m_33035_() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).m_22268_(Attributes.f_22277_, 16.0).add(Attributes.f_22278_)
                .add(Attributes.f_22279_).add(Attributes.f_22281_).add(Attributes.f_22284_);
    }

    /** Dark enough: the brightness at pos is at most a random 0..7. */
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        return level.m_46803_(pos) <= random.m_188503_(8);
    }

    /** checkMonsterSpawnRules: not peaceful, dark enough, and the mob rule. */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL && isDarkEnoughToSpawn(level, pos, random) && checkMobSpawnRules(type, level, reason, pos, random);
    }

    /** checkAnyLightMonsterSpawnRules: not peaceful, and the mob rule. */
    public static boolean m_217057_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL && checkMobSpawnRules(type, level, reason, pos, random);
    }
}
