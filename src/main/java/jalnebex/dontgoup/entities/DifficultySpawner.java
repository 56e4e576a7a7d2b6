/*
 * Adds extra icy mobs near players in the configured freeze dimensions, once per configured
 * game-time interval. onLevelTick runs a chain of gates, then calls trySpawn for each player in
 * the level. trySpawn scales its odds by the ScalingHealth difficulty fraction at the player's
 * position and stops at a cap of tagged icy mobs nearby. It then asks findSpawnPos for a ground
 * spot and pickType for a weighted mob type. Settings are read from ConfigSetup on each call.
 */
package jalnebex.dontgoup.entities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.RegistryObject;

import jalnebex.dontgoup.ModTags;
import jalnebex.dontgoup.compat.ScalingHealthCompat;
import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.setup.ModEntities;

/**
 * Extra icy spawns that scale with ScalingHealth difficulty, rolled periodically around each
 * player in the freeze dimensions.
 */
public class DifficultySpawner {

    /** weighted pool of icy mob types */
    private record Entry(RegistryObject<? extends EntityType<? extends Mob>> type, int weight) {}

    /**
     * Weights are relative: out of a total of 320, a zombie is picked 100/320 of the time and a
     * creeper 40/320.
     */
    private static final List<Entry> POOL = List.of(
            new Entry(ModEntities.ICY_ZOMBIE,   100),
            new Entry(ModEntities.ICY_SKELETON,  70),
            new Entry(ModEntities.ICY_SPIDER,    50),
            new Entry(ModEntities.ICY_STRAY,     60),
            new Entry(ModEntities.ICY_CREEPER,   40));

    /**
     * Computed once from POOL, so changing a weight there also changes pickType's roll range.
     */
    private static final int TOTAL_WEIGHT =
            POOL.stream().mapToInt(Entry::weight).sum();

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (!ConfigSetup.difficultySpawnEnabled.get()) return;
        // Runs only on ticks whose game time is a multiple of the interval; with 200, that is game
        // times 0, 200, 400 and so on.
        if (level.m_46467_() % ConfigSetup.difficultySpawnInterval.get() != 0) return;
        if (!isFreezeDimension(level)) return;

        for (ServerPlayer player : level.m_6907_()) trySpawn(level, player);
    }

    /** One check per player: past the gate, roll extra icies with difficulty-scaled odds. */
    private static void trySpawn(ServerLevel level, ServerPlayer player) {
        double fraction = ScalingHealthCompat.difficultyFraction(level, player.m_20183_());
        if (fraction <= 0.0) return;

        RandomSource random = level.f_46441_;
        // The roll must not exceed fraction × max chance: with fraction 0.5 and max chance 0.4,
        // only rolls up to 0.2 pass.
        if (random.m_188500_() > fraction * ConfigSetup.difficultySpawnMaxChance.get()) return;
        // The cap counts every tagged icy mob near the player, whatever spawned it, and the entity
        // scan runs only after the odds pass.
        if (countIcyNear(level, player) >= ConfigSetup.difficultySpawnCap.get()) return;

        BlockPos pos = findSpawnPos(level, player, random);
        if (pos == null) return;

        EntityType<? extends Mob> type = pickType(random);
        Mob mob = type.m_20615_(level);
        if (mob == null) return;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.m_188501_() * 360f, 0f);
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        level.m_47205_(mob);
    }

    /** Random ground position in the band 0.5..1.0 of the configured radius around the player. */
    private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player, RandomSource random) {
        int radius = ConfigSetup.difficultySpawnRadius.get();
        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = random.m_188500_() * Math.PI * 2;
            // The distance is radius/2 plus 0 to radius/2 inclusive: radius 32 gives 16 to 32
            // blocks, and radius 33 also gives 16 to 32 because of integer division.
            int dist = radius / 2 + random.m_188503_(radius / 2 + 1);
            int x = player.m_146903_() + (int) Math.round(Math.cos(angle) * dist);
            int z = player.m_146907_() + (int) Math.round(Math.sin(angle) * dist);
            // A column is rejected when m_151577_ or m_45527_ fails, when m_46803_ exceeds 7, or
            // when the block below fails m_60804_; the feet and head blocks must both have
            // m_83281_ shapes.
            if (!level.m_151577_(x, z)) continue;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            if (!level.m_45527_(pos)) continue;
            if (level.m_46803_(pos) > 7) continue;
            if (!level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) continue;
            BlockState feet = level.m_8055_(pos);
            BlockState head = level.m_8055_(pos.m_7494_());
            if (feet.m_60812_(level, pos).m_83281_()
                    && head.m_60812_(level, pos.m_7494_()).m_83281_()) {
                return pos;
            }
        }
        // After 12 rejected attempts the caller skips this player until the next interval.
        return null;
    }

    private static int countIcyNear(ServerLevel level, ServerPlayer player) {
        int radius = ConfigSetup.difficultySpawnRadius.get();
        // Uses the same config radius as findSpawnPos, applied to the player's bounding box
        // through m_82400_.
        AABB box = player.m_20191_().m_82400_(radius);
        return level.m_6443_(Mob.class, box,
                m -> m.m_6095_().m_204039_(ModTags.ICY_MOBS)).size();
    }

    private static EntityType<? extends Mob> pickType(RandomSource random) {
        // Subtracts each weight from a roll below TOTAL_WEIGHT until it goes negative: a roll of
        // 180 leaves 80 after the zombie and 10 after the skeleton, then reaches -40 at the
        // spider, which is returned.
        int roll = random.m_188503_(TOTAL_WEIGHT);
        for (Entry entry : POOL) {
            roll -= entry.weight();
            if (roll < 0) return entry.type().get();
        }
        return ModEntities.ICY_ZOMBIE.get();
    }

    private static boolean isFreezeDimension(Level level) {
        // The dimension id string must exactly match an entry in the config list.
        return ConfigSetup.freezeDimensions.get()
                .contains(level.m_46472_().m_135782_().toString());
    }
}
