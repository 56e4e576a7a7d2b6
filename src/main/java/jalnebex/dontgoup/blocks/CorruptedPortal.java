/*
 * Lights portals and moves entities between the Europa dimension and one fixed vanilla level.
 * tryLight looks for a solid 7x7 wall of corrupted ice that contains the clicked block, trying X
 * orientation first, then Z. It hollows the inner 5x5 into portal blocks and records an anchor
 * cell in PortalData. teleport goes from Europa to the vanilla level and from any other level to
 * Europa. It reuses a recorded anchor near the entity's column, or builds a new walled portal at
 * the surface, and the inner Teleporter puts the entity at that anchor.
 */
package jalnebex.dontgoup.blocks;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.util.ITeleporter;

public class CorruptedPortal {

    /**
     * The direction of travel is decided only by comparing the source level with this key, so
     * every level other than Europa leads to Europa.
     */
    public static final ResourceKey<Level> EUROPA =
            ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("dontgoup", "europa"));

    private static final int FLAGS = 3;
    /**
     * The search distance, in blocks around the entity's floored X/Z, that PortalData.findNear
     * uses to pick an existing portal in the destination before building a new one.
     */
    private static final int LINK_RADIUS = 48;

    /**
     * Returns false on a client-side level or when no qualifying wall contains the clicked block,
     * leaving the world unchanged in both cases.
     */
    public static boolean tryLight(Level level, BlockPos clicked) {
        if (!(level instanceof ServerLevel serverLevel)) return false;
        // If the clicked block lies in both an X wall and a Z wall, the X wall is lit because it
        // is searched first.
        boolean spanX = true;
        BlockPos origin = findWallOrigin(level, clicked, true);
        if (origin == null) {
            origin = findWallOrigin(level, clicked, false);
            spanX = false;
        }
        if (origin == null) return false;
        // The anchor is the bottom cell of the middle column of the opening, which is where
        // arriving entities are placed.
        BlockPos anchor = placePortal(level, origin, spanX);
        PortalData.get(serverLevel).add(anchor);
        level.m_5594_(null, clicked, SoundEvents.f_12326_, SoundSource.BLOCKS, 1.0F, 0.7F);
        return true;
    }

    // Maps wall-local (i = horizontal, j = vertical) offsets to a world position along X or Z
    private static BlockPos cell(BlockPos origin, boolean spanX, int i, int j) {
        return spanX
                ? origin.m_7918_(i, j, 0)
                : origin.m_7918_(0, j, i);
    }

    /**
     * Tries every lower corner up to 6 blocks below the clicked block and up to 6 blocks towards
     * negative X (or Z), returning the first full wall found. Example: clicked (10,64,z) on an X
     * wall with corner (7,62,z) is found at ho=-3, vo=-2.
     */
    private static BlockPos findWallOrigin(Level level, BlockPos clicked, boolean spanX) {
        for (int ho = -6; ho <= 0; ho++) {
            for (int vo = -6; vo <= 0; vo++) {
                BlockPos origin = spanX
                        ? new BlockPos(clicked.m_123341_() + ho, clicked.m_123342_() + vo, clicked.m_123343_())
                        : new BlockPos(clicked.m_123341_(), clicked.m_123342_() + vo, clicked.m_123343_() + ho);
                if (isFullWall(level, origin, spanX) && withinWall(clicked, origin, spanX)) {
                    return origin;
                }
            }
        }
        return null;
    }

    /**
     * True when clicked lies in the wall's plane and within the 7x7 square starting at origin,
     * 0..6 on both axes.
     */
    private static boolean withinWall(BlockPos clicked, BlockPos origin, boolean spanX) {
        if (clicked.m_123342_() < origin.m_123342_() || clicked.m_123342_() > origin.m_123342_() + 6) return false;
        if (spanX) {
            return clicked.m_123343_() == origin.m_123343_()
                    && clicked.m_123341_() >= origin.m_123341_()
                    && clicked.m_123341_() <= origin.m_123341_() + 6;
        }
        return clicked.m_123341_() == origin.m_123341_()
                && clicked.m_123343_() >= origin.m_123343_()
                && clicked.m_123343_() <= origin.m_123343_() + 6;
    }

    /**
     * All 49 cells, the interior included, must be corrupted ice, so a hollow ring does not
     * qualify; placePortal hollows the interior afterwards.
     */
    private static boolean isFullWall(Level level, BlockPos origin, boolean spanX) {
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                if (!level.m_8055_(cell(origin, spanX, i, j)).m_60713_(ModBlocks.CORRUPTED_ICE_BLOCK.get())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills cells i,j = 1..5, keeping a one-block ice border. The AXIS value set here decides the
     * portal's shape and which neighbours isFramed checks. It returns cell (3,1): for corner
     * (7,62,z) on X that is (10,63,z).
     */
    private static BlockPos placePortal(Level level, BlockPos origin, boolean spanX) {
        BlockState portal = ModBlocks.CORRUPTED_PORTAL.get().m_49966_()
                .m_61124_(CorruptedPortalBlock.AXIS, spanX ? Direction.Axis.X : Direction.Axis.Z);
        for (int i = 1; i < 6; i++) {
            for (int j = 1; j < 6; j++) {
                level.m_7731_(cell(origin, spanX, i, j), portal, FLAGS);
            }
        }
        return cell(origin, spanX, 3, 1);
    }

    /**
     * The destination uses the entity's own floored X/Z unchanged, with no scaling between levels.
     */
    public static void teleport(Entity entity, ServerLevel from) {
        MinecraftServer server = from.m_7654_();
        // When the server or destination level is missing, the entity simply stays where it is.
        if (server == null) return;

        ResourceKey<Level> targetKey = from.m_46472_().equals(EUROPA) ? Level.f_46428_ : EUROPA;
        ServerLevel dest = server.m_129880_(targetKey);
        if (dest == null) return;

        int tx = Mth.m_14107_(entity.m_20185_());
        int tz = Mth.m_14107_(entity.m_20189_());

        PortalData data = PortalData.get(dest);
        // A newly built portal is recorded at once, so later trips from anywhere within
        // LINK_RADIUS link to it instead of building another.
        BlockPos anchor = data.findNear(dest, tx, tz, LINK_RADIUS);
        if (anchor == null) {
            anchor = buildPortalAt(dest, tx, tz);
            data.add(anchor);
        }

        entity.changeDimension(dest, new Teleporter(anchor));
    }

    /**
     * The block coordinates are shifted right by 4 to get chunk coordinates for the chunk request
     * before the heightmap is read at tx, tz.
     */
    private static BlockPos buildPortalAt(ServerLevel level, int tx, int tz) {
        level.m_6325_(tx >> 4, tz >> 4);

        int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tx, tz);
        // Keeps the floor between two level-derived bounds so that the floor and the six layers
        // above it fit; a surface of 70 within range gives floorY 70.
        int floorY = Mth.m_14045_(surface, level.m_141937_() + 2, level.m_151558_() - 10);

        BlockState ice = ModBlocks.CORRUPTED_ICE_BLOCK.get().m_49966_();
        // Builds a 7-wide strip three blocks deep: ice floor throughout, a solid 7x6 ice wall on
        // the dz=0 row and air on both sides. Floor plus wall form exactly the 7x7 block that
        // placePortal then hollows, with corner (tx-3, floorY, tz). The anchor becomes (tx,
        // floorY+1, tz).
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.m_7731_(new BlockPos(tx + dx, floorY, tz + dz), ice, FLAGS);
                for (int dy = 1; dy <= 6; dy++) {
                    BlockPos p = new BlockPos(tx + dx, floorY + dy, tz + dz);
                    if (dz == 0) {
                        level.m_7731_(p, ice, FLAGS);
                    } else {
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), FLAGS);
                    }
                }
            }
        }

        return placePortal(level, new BlockPos(tx - 3, floorY, tz), true);
    }

    /**
     * Places entities at the centre of the anchor's block, on its bottom face, instead of using
     * vanilla portal placement.
     */
    private static class Teleporter implements ITeleporter {
        private final BlockPos anchor;

        private Teleporter(BlockPos anchor) {
            this.anchor = anchor;
        }

        @Override
        public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                                  float yaw, Function<Boolean, Entity> repositionEntity) {
            // Passing false to repositionEntity keeps vanilla from doing its own portal placement,
            // leaving positioning to the code below.
            Entity repositioned = repositionEntity.apply(false);
            double px = anchor.m_123341_() + 0.5;
            double py = anchor.m_123342_();
            double pz = anchor.m_123343_() + 0.5;
            repositioned.m_20334_(0.0, 0.0, 0.0);
            repositioned.f_19789_ = 0.0f;
            // Players are moved through the f_8906_ call and other entities are positioned
            // directly; both keep their current rotation values.
            if (repositioned instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9774_(px, py, pz,
                        serverPlayer.m_146908_(), serverPlayer.m_146909_());
            } else {
                repositioned.m_7678_(px, py, pz,
                        repositioned.m_146908_(), repositioned.m_146909_());
            }
            return repositioned;
        }
    }
}
