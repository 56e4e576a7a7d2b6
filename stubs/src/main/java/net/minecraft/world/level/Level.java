// Stand-in for Minecraft's Level (not the real class): blocks in per-chunk maps (air where none is set), block entities, entities in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final int MIN_Y = -64, MAX_Y = 320, PLAYER_CHUNK_RADIUS = 10;

    public final RandomSource f_46441_ = RandomSource.create();
    /** Every sound played in this level, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    /** Block-breaking progress shown per breaker id (0..9). */
    public final Map<Integer, Integer> destroyProgress = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final WorldBorder border = new WorldBorder();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final ChunkSource chunkSource = new ChunkSource(this);
    protected long gameTime, dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private int updateDepth;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_5776_() { return clientSide; }
    public long m_46467_() { return gameTime; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public WorldBorder m_6857_() { return border; }
    public ChunkSource m_7726_() { return chunkSource; }
    @Nullable public MinecraftServer m_7654_() { return null; }
    @Override public int m_141937_() { return MIN_Y; }
    @Override public int m_151558_() { return MAX_Y; }
    @Override public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty d) { difficulty = d; }
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    // ---- chunks ----

    private static long chunkKey(int cx, int cz) { return (cx & 0xFFFFFFFFL) | ((long) cz << 32); }

    /** A chunk is loaded once made (a block set in it, or asked for) or while a player is within 10 chunks. */
    public boolean hasChunk(int cx, int cz) {
        // Loading here follows only this fixed radius around players, while vanilla follows view
        // distance and chunk tickets.
        if (chunks.containsKey(chunkKey(cx, cz))) return true;
        for (Player p : m_6907_()) {
            BlockPos b = p.m_20183_();
            if (Math.abs((b.m_123341_() >> 4) - cx) <= PLAYER_CHUNK_RADIUS && Math.abs((b.m_123343_() >> 4) - cz) <= PLAYER_CHUNK_RADIUS) return true;
        }
        return false;
    }

    public boolean m_151577_(int x, int z) { return hasChunk(x >> 4, z >> 4); }

    public boolean m_46749_(BlockPos pos) { return m_151577_(pos.m_123341_(), pos.m_123343_()); }

    public LevelChunk m_6325_(int cx, int cz) { return chunks.computeIfAbsent(chunkKey(cx, cz), k -> new LevelChunk()); }

    protected List<LevelChunk> loadedChunks() { return new ArrayList<>(chunks.values()); }

    private boolean outsideBuildHeight(BlockPos pos) { return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y; }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the build height this gives plain air, while vanilla gives void air; a chunk not
        // yet made also reads as air, while vanilla would load or generate it.
        LevelChunk c = outsideBuildHeight(pos) ? null : chunks.get(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return c == null ? Blocks.f_50016_.m_49966_() : c.getBlockState(pos);
    }

    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk c = chunks.get(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return c == null ? null : c.m_62954_().get(pos.m_7949_());
    }

    /**
     * Sets the block: the old block's onRemove (its block entity still there), the block entity dropped or made,
     * then (unless flag 16) each neighbour's updateShape, the neighbour replaced by its result.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (outsideBuildHeight(pos)) return false;
        pos = pos.m_7949_();
        LevelChunk chunk = m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        BlockState old = chunk.setBlockState(pos, state);
        if (old == state) return false;
        // The new block's onPlace is never called and flag 1's neighborChanged calls are not made,
        // unlike vanilla, which does both on the server.
        if (!clientSide) old.onRemove(this, pos, state, false);
        Map<BlockPos, BlockEntity> bes = chunk.m_62954_();
        BlockEntity be = bes.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            bes.remove(pos).m_7651_();
            be = null;
        }
        if (state.m_60734_() instanceof EntityBlock eb) {
            if (be == null) {
                be = eb.m_142194_(pos, state);
                if (be != null) {
                    be.setLevel(this);
                    bes.put(pos, be);
                }
            }
        }
        if ((flags & 16) == 0 && updateDepth < 512) {
            updateDepth++;
            try {
                for (Direction d : Direction.values()) {
                    BlockPos n = pos.m_121945_(d);
                    BlockState ns = m_8055_(n);
                    BlockState updated = ns.updateShape(opposite(d), state, this, n, pos);
                    // A neighbour whose update gives air is just set here; vanilla breaks it
                    // through destroyBlock, with drops unless flag 32 is set, and clears flag 32
                    // on that call.
                    if (updated != ns) m_7731_(n, updated, flags);
                }
            } finally {
                updateDepth--;
            }
        }
        return true;
    }

    private static Direction opposite(Direction d) {
        for (Direction o : Direction.values())
            if (o.getStepX() == -d.getStepX() && o.getStepY() == -d.getStepY() && o.getStepZ() == -d.getStepZ()) return o;
        throw new IllegalStateException();
    }

    /** Replaces the block by air, playing its break sound. Item drops are not made in the stand-in. */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        playedSounds.add(state.getSoundType().getBreakSound());
        // A waterlogged block leaves plain air here, while vanilla leaves its fluid in place.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress >= 10) destroyProgress.remove(breakerId);
        else destroyProgress.put(breakerId, progress);
    }

    /** One above the highest block of the column that the type counts, the build floor when none. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        LevelChunk c = chunks.get(chunkKey(x >> 4, z >> 4));
        return c == null ? MIN_Y : c.getHeight(type, x, z, MIN_Y);
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        // Judged by the MOTION_BLOCKING height here, while vanilla asks for full sky light at the
        // position.
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

    public void setDayTime(long time) { dayTime = time; }

    /** Plain light: sky light under open sky (15 by day, 4 at night: day time 13000..22999), dark elsewhere. */
    @Override
    public int m_46803_(BlockPos pos) {
        long t = dayTime % 24000;
        // Block light from torches and the like is ignored, and dusk and dawn are a single step;
        // vanilla takes the larger of block light and of sky light less a darkening that varies
        // with time and weather.
        return m_45527_(pos) ? (t >= 13000 && t < 23000 ? 4 : 15) : 0;
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<? extends Player> m_6907_() { return m_45976_(Player.class, null); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, @Nullable AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && (box == null || box.intersects(e.m_20191_())) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, @Nullable AABB box) { return m_6443_(type, box, e -> true); }

    // ---- effects ----

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        playedSounds.add(sound);
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** Client-side particles drawn so far (counted, not drawn). */
    public int particlesDrawn;
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particlesDrawn++; }

    /** Sends an entity event to the players' client (single player), whose view of the entity, shared here, handles it. */
    public void m_7605_(Entity entity, byte event) { if (!m_6907_().isEmpty()) entity.m_7822_(event); }
}
