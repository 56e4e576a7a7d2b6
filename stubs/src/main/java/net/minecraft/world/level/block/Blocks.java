// Stand-in for Minecraft's Blocks (not the real class): the vanilla blocks the stand-in needs, registered under their vanilla ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Snow, oak_log, oak_leaves, water and lava are plain Blocks here with a single state, whereas
 * vanilla gives them layer, pillar, leaves and liquid classes with layers, axis, distance or level
 * properties, so asking these states for such a property throws.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60978_(1.5F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.GRASS)));
    public static final Block f_50125_ = register("snow", new Block(Properties.m_284310_()
            .m_60978_(0.1F).m_60918_(SoundType.f_56747_).m_60910_()));
    public static final Block f_50127_ = register("snow_block", new Block(Properties.m_284310_()
            .m_60978_(0.2F).m_60918_(SoundType.f_56747_)));
    public static final Block f_50126_ = register("ice", new HalfTransparentBlock(Properties.m_284310_()
            .m_60978_(0.5F).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final Block f_50354_ = register("packed_ice", new Block(Properties.m_284310_()
            .m_60978_(0.5F).m_60918_(SoundType.f_56744_)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.WOOD)));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.m_284310_().m_60978_(0.2F)
            .m_60918_(SoundType.GRASS).m_60955_()));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.WOOD)));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(Properties.m_284310_().m_60978_(2.0F)
            .m_60918_(SoundType.WOOD).m_60955_()));
    public static final Block WATER = register("water", new Block(Properties.m_284310_().liquid(Fluids.WATER)));
    public static final Block LAVA = register("lava", new Block(Properties.m_284310_().liquid(Fluids.LAVA)));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
