/*
 * Stores and reads a mob's grudge, a block position with an expiry game time, in the mob's
 * persistent data, and finds turret blocks to aim it at. set writes both keys, get returns the
 * position until it expires and then drops both keys, and clear removes them directly.
 */
package jalnebex.dontgoup.siege;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.registries.ForgeRegistries;

import jalnebex.dontgoup.config.ConfigSetup;

/** Helpers for the "Grudge" — a mob's temporary, expiring fixation on a block position. */
public class GrudgeUtil {
    private static final String TAG_GRUDGE_POS = "dgu_grudge";
    private static final String TAG_GRUDGE_EXPIRY = "dgu_grudge_exp";

    public static void set(Mob mob, BlockPos turret) {
        // Seconds are converted at 20 ticks each. Example: 30 seconds sets the expiry 600 ticks
        // after the current game time.
        long expiry = mob.m_9236_().m_46467_() + ConfigSetup.grudgeSeconds.get() * 20L;
        mob.getPersistentData().m_128356_(TAG_GRUDGE_POS, turret.m_121878_());
        mob.getPersistentData().m_128356_(TAG_GRUDGE_EXPIRY, expiry);
    }

    public static BlockPos get(Mob mob) {
        CompoundTag p = mob.getPersistentData();
        // The expiry key alone decides whether a grudge exists.
        if (!p.m_128441_(TAG_GRUDGE_EXPIRY)) return null;
        // Expired grudges are cleaned up lazily here, so a read can change the mob's data.
        if (mob.m_9236_().m_46467_() > p.m_128454_(TAG_GRUDGE_EXPIRY)) {
            p.m_128473_(TAG_GRUDGE_POS);
            p.m_128473_(TAG_GRUDGE_EXPIRY);
            return null;
        }
        return BlockPos.m_122022_(p.m_128454_(TAG_GRUDGE_POS));
    }

    public static void clear(Mob mob) {
        mob.getPersistentData().m_128473_(TAG_GRUDGE_POS);
        mob.getPersistentData().m_128473_(TAG_GRUDGE_EXPIRY);
    }

    /** Find the nearest block entity whose block id path contains "turret" within radius. */
    public static BlockPos findNearestTurret(ServerLevel level, BlockPos center, int radius) {
        BlockPos best = null;
        // Squared distances avoid square roots. Example: radius 16 starts the limit at 256.
        double bestDist = (double) radius * radius;
        // Example: radius 16 gives 16 >> 4 = 1, plus 1, so a 5 by 5 square of chunks around the
        // centre chunk.
        int chunkRadius = (radius >> 4) + 1;
        ChunkPos cc = new ChunkPos(center);
        for (int cx = cc.f_45578_ - chunkRadius; cx <= cc.f_45578_ + chunkRadius; cx++) {
            for (int cz = cc.f_45579_ - chunkRadius; cz <= cc.f_45579_ + chunkRadius; cz++) {
                // Chunks that are not loaded come back null and are skipped without being loaded.
                LevelChunk chunk = level.m_7726_().m_7131_(cx, cz);
                if (chunk == null) continue;
                for (Map.Entry<BlockPos, ?> e : chunk.m_62954_().entrySet()) {
                    BlockPos pos = e.getKey();
                    double d = center.m_123331_(pos);
                    // Tracks the closest hit so far; a block at equal distance replaces the
                    // earlier one.
                    if (d > bestDist) continue;
                    ResourceLocation id = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_());
                    if (id != null && id.m_135815_().contains("turret")) {
                        bestDist = d;
                        best = pos.m_7949_();
                    }
                }
            }
        }
        return best;
    }
}
