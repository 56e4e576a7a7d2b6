/*
 * Places one tapering spike of ice blocks on suitable ground during world generation. The start
 * position is first lowered until the loop condition fails, and the block found there must be one
 * of five accepted ground types. Layers are then stacked upward with a radius that shrinks as the
 * layer index rises, and each block inside the rounded footprint is randomly chosen between two
 * ice states. The result reports whether any block was actually written.
 */
package jalnebex.dontgoup.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import jalnebex.dontgoup.blocks.ModBlocks;

public class CorruptedIceSpikeFeature extends Feature<NoneFeatureConfiguration> {
    public CorruptedIceSpikeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos pos = context.m_159777_();

        // Drop down through air to the first solid block, staying above the world floor
        while (level.m_46859_(pos) && pos.m_123342_() > level.m_141937_() + 2) {
            pos = pos.m_7495_();
        }

        BlockState ground = level.m_8055_(pos);
        // Any other ground aborts the feature before anything is placed, which returns false.
        if (!ground.m_60713_(ModBlocks.CORRUPTED_SNOW.get())
                && !ground.m_60713_(Blocks.f_50127_)
                && !ground.m_60713_(ModBlocks.ICY_CONGLOMERATION.get())
                && !ground.m_60713_(Blocks.f_50069_)
                && !ground.m_60713_(Blocks.f_50354_)) {
            return false;
        }

        // Layer offsets below are measured from this shifted position, not from the ground block
        // tested above.
        pos = pos.m_7494_();

        int height = 7 + random.m_188503_(6);
        // Integer division: for a height of 10, 10 / 4 = 2, so maxRadius is 3 plus the random
        // term.
        int maxRadius = height / 4 + random.m_188503_(2) + 1;
        BlockState packed = Blocks.f_50354_.m_49966_();
        BlockState corrupted = ModBlocks.CORRUPTED_PACKED_ICE.get().m_49966_();
        boolean placedAny = false;

        // Build the spike layer by layer, narrowing the radius towards the tip
        for (int k = 0; k < height; k++) {
            // With a height of 10, layer 0 gets progress 1.0 and the top layer (k = 9) gets 0.1,
            // so the footprint shrinks toward the tip.
            float progress = 1.0F - (float) k / (float) height;
            int radius = Mth.m_14167_(progress * maxRadius);

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    float distSq = (Mth.m_14040_(dx) - 0.25F) * (Mth.m_14040_(dx) - 0.25F)
                            + (Mth.m_14040_(dz) - 0.25F) * (Mth.m_14040_(dz) - 0.25F);
                    // The centre column skips the distance test, so narrow upper layers are not
                    // emptied by it.
                    boolean core = dx == 0 && dz == 0;
                    if (!core && distSq > progress * maxRadius * (progress * maxRadius)) {
                        continue;
                    }
                    // Randomly skip some edge blocks for a ragged outline
                    boolean edge = Math.abs(dx) == radius || Math.abs(dz) == radius;
                    if (edge && random.m_188501_() > 0.75F) {
                        continue;
                    }
                    BlockPos place = pos.m_7918_(dx, k, dz);
                    BlockState existing = level.m_8055_(place);
                    // Only this list of states is overwritten, so the spike leaves other terrain
                    // blocks untouched.
                    if (existing.m_60795_()
                            || existing.m_60713_(ModBlocks.CORRUPTED_SNOW.get())
                            || existing.m_60713_(Blocks.f_50127_)
                            || existing.m_60713_(Blocks.f_50125_)
                            || existing.m_60713_(Blocks.f_50126_)
                            || existing.m_60713_(Blocks.f_50354_)
                            || existing.m_60713_(ModBlocks.CORRUPTED_PACKED_ICE.get())) {
                        // About 45% of placed blocks use the corrupted state and the rest use the
                        // packed one.
                        m_5974_(level, place, random.m_188501_() < 0.45F ? corrupted : packed);
                        placedAny = true;
                    }
                }
            }
        }

        return placedAny;
    }
}
