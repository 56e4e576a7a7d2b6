// Stand-in for Minecraft's ServerLevel (not the real class): a server-side level with its data storage, world spawn and tick.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private BlockPos spawnPos = BlockPos.f_121853_;
    private float spawnAngle;
    /** Particles sent to clients so far. */
    public int particlesSent;

    /** dataDir is this level's own data folder (SavedData files live there). */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    public void m_8733_(BlockPos pos, float angle) {
        spawnPos = pos.m_7949_();
        spawnAngle = angle;
    }

    public BlockPos m_220360_() { return spawnPos; }
    public float m_220361_() { return spawnAngle; }

    @Override
    public List<ServerPlayer> m_6907_() { return m_45976_(ServerPlayer.class, null); }

    public void m_47205_(Entity entity) {
        m_7967_(entity);
        for (Entity passenger : entity.getPassengers()) m_47205_(passenger);
    }

    /** The host spawning a mob as it does naturally (or by spawner): the type's SpawnPlacements rule (not for spawn eggs), then
     *  finalizeSpawn, which posts Forge's FinalizeSpawn with the reason and spot; added unless refused or cancelled. */
    public <T extends Mob> T spawnMob(EntityType<T> type, BlockPos pos, MobSpawnType reason) {
        if (reason != MobSpawnType.SPAWN_EGG && !SpawnPlacements.checkSpawnRules(type, this, reason, pos, f_46441_)) return null;
        T mob = type.m_20615_(this);
        if (mob == null) return null;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, f_46441_.m_188501_() * 360F, 0F);
        mob.m_6518_(this, m_6436_(pos), reason, null, null);
        return mob.isSpawnCancelled() || !m_7967_(mob) ? null : mob;
    }

    /** Counts the particles and returns how many players they went to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
        particlesSent += count;
        return m_6907_().size();
    }

    /** One game tick: game and day time +1, block-entity tickers, entity ticks, then the blocks each entity's box touches. */
    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        dayTime++;
        List<BlockEntity> bes = new ArrayList<>();
        for (LevelChunk chunk : loadedChunks()) bes.addAll(chunk.m_62954_().values());
        for (BlockEntity be : bes) {
            BlockState state = m_8055_(be.getBlockPos());
            if (be.isRemoved() || !(state.m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker<BlockEntity> ticker = eb.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!entities.contains(e)) continue;
            e.tick();
            if (entities.contains(e)) insideBlocks(e);
        }
    }

    private void insideBlocks(Entity e) {
        AABB b = e.m_20191_();
        double eps = 1.0E-7;
        for (int x = Mth.m_14107_(b.f_82288_ + eps); x <= Mth.m_14107_(b.f_82291_ - eps); x++)
            for (int y = Mth.m_14107_(b.f_82289_ + eps); y <= Mth.m_14107_(b.f_82292_ - eps); y++)
                for (int z = Mth.m_14107_(b.f_82290_ + eps); z <= Mth.m_14107_(b.f_82293_ - eps); z++) {
                    if (!entities.contains(e)) return;
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_8055_(pos);
                    if (!state.m_60795_()) state.entityInside(this, pos, e);
                }
    }
}
