package jalnebex.dontgoup.siege;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.silentchaos512.scalinghealth.utils.config.SHDifficulty;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.blocks.ModBlocks;
import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.setup.ModEntities;

/** Job 11: icy mobs break player-placed blocks toward their target, and hold grudges against shooters and turrets. */
class SiegeTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();
    static final ServerPlayer steve = server.m_6846_().login("Besieged");
    static final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    static BlockEntityType<BlockEntity> turretType;

    static class TurretBlock extends Block implements EntityBlock {
        TurretBlock() { super(BlockBehaviour.Properties.m_284310_()); }
        @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new BlockEntity(turretType, pos, state) {}; }
    }

    static { // a data pack making icy conglomeration siege-immune
        try {
            Path dir = Files.createTempDirectory("dgu-pack"), tag = dir.resolve("data/dontgoup/tags/blocks/siege_immune.json");
            Files.createDirectories(tag.getParent());
            Files.writeString(tag, "{\"values\":[\"dontgoup:icy_conglomeration\"]}");
            Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, loader));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @AfterAll static void restoreLoader() { Thread.currentThread().setContextClassLoader(loader); }

    /** A stone floor around x, z with the player standing in its middle. */
    static BlockPos arena(int x, int z) {
        for (int dx = -12; dx <= 12; dx++)
            for (int dz = -12; dz <= 12; dz++) level.m_7731_(new BlockPos(x + dx, 100, z + dz), Blocks.f_50069_.m_49966_(), 3);
        steve.m_8999_(level, x + 0.5, 101, z + 0.5, 0, 0);
        return new BlockPos(x, 101, z);
    }

    /** The player places a wall two blocks high on side d of p and returns its lower block. */
    static BlockPos wall(BlockPos p, Direction d, Item item) {
        BlockPos w = p.m_121945_(d);
        steve.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, 2));
        steve.useItemOn(w.m_7495_(), Direction.UP);
        steve.useItemOn(w, Direction.UP);
        return w;
    }

    static Mob zombie(BlockPos p, Direction d) {
        Mob z = ModEntities.ICY_ZOMBIE.get().m_20615_(level);
        BlockPos at = p.m_121945_(d).m_121945_(d);
        z.m_6034_(at.m_123341_() + 0.5, 101, at.m_123343_() + 0.5);
        level.m_7967_(z);
        return z;
    }

    /** Ticks until the mob's crack shows, then how many ticks its break took (the first included); -1 if none. */
    static int breakTicks(Mob mob, BlockPos block) {
        for (int t = 0; !level.destroyProgress.containsKey(mob.m_19879_()); t++) {
            if (t > 200) return -1;
            server.tickServer();
        }
        for (int n = 2; n < 400; n++) {
            server.tickServer();
            if (level.m_8055_(block).m_60795_()) return n;
        }
        return -1;
    }

    @Test
    void icyZombieBreaksThroughPlacedWallsByHardnessAndDifficulty() {
        BlockPos p = arena(2000, 2000);
        for (Direction d : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) wall(p, d, ModBlocks.CORRUPTED_ICE_BLOCK_ITEM.get());
        BlockPos east = p.m_122029_();
        assertTrue(PlacedBlockData.get(level).isPlaced(east));
        assertFalse(PlacedBlockData.get(level).isPlaced(east.m_7495_()));
        Mob z = zombie(p, Direction.EAST);
        try {
            ConfigSetup.siegeBreakTicksPerHardness.set(60);
            assertEquals(30, breakTicks(z, east)); // hardness 0.5 x 60
            assertSame(steve, z.m_5448_());
            assertFalse(z.hasLineOfSight(steve));
            assertFalse(PlacedBlockData.get(level).isPlaced(east));
            ConfigSetup.siegeBreakTicksPerHardness.set(30);
            assertEquals(20, breakTicks(z, east.m_7494_())); // 15 raised to 20
            ConfigSetup.siegeBreakTicksPerHardness.set(60);
            SHDifficulty.setDifficulty(level, 125); // half the maximum: speed 1 + 0.5 x (3 - 1)
            assertEquals(15, breakTicks(zombie(p, Direction.NORTH), p.m_122012_()));
        } finally {
            ConfigSetup.siegeBreakTicksPerHardness.set(null);
            SHDifficulty.setDifficulty(level, 0);
        }
    }

    @Test
    void worldSetImmuneTooHardBlocksAndDisabledSiegeAreSpared() {
        BlockPos p = arena(3000, 3000);
        level.m_7731_(p.m_122029_(), ModBlocks.CORRUPTED_ICE_BLOCK.get().m_49966_(), 3);
        level.m_7731_(p.m_122029_().m_7494_(), ModBlocks.CORRUPTED_ICE_BLOCK.get().m_49966_(), 3);
        wall(p, Direction.WEST, ModBlocks.ICY_CONGLOMERATION_ITEM.get());
        wall(p, Direction.NORTH, ModBlocks.HEATER_ITEM.get()); // hardness 3.5
        wall(p, Direction.SOUTH, ModBlocks.CORRUPTED_ICE_BLOCK_ITEM.get());
        try {
            ConfigSetup.siegeMaxHardness.set(3.0);
            for (Direction d : new Direction[] {Direction.EAST, Direction.WEST, Direction.NORTH}) zombie(p, d);
            ConfigSetup.siegeBreakEnabled.set(false);
            zombie(p, Direction.SOUTH);
            TestHost.tick(server, 200);
            for (Direction d : new Direction[] {Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH})
                assertFalse(level.m_8055_(p.m_121945_(d)).m_60795_(), d.toString());
            assertTrue(level.destroyProgress.isEmpty());
        } finally {
            ConfigSetup.siegeMaxHardness.set(null);
            ConfigSetup.siegeBreakEnabled.set(null);
        }
    }

    @Test
    void shotMobHoldsAGrudgeAndWalksToIt() {
        BlockPos p = arena(4000, 4000);
        arena(4100, 4000); // the player stands far off
        Mob z = zombie(p, Direction.WEST);
        Arrow shooter = new Arrow(EntityType.ARROW, level), bolt = new Arrow(EntityType.ARROW, level);
        shooter.m_6034_(4010.5, 101, 4000.5);
        try {
            ConfigSetup.grudgeSeconds.set(1);
            z.m_6469_(z.m_269291_().arrow(bolt, steve), 4); // a player's arrow
            assertNull(GrudgeUtil.get(z));
            z.m_6469_(z.m_269291_().arrow(bolt, shooter), 4);
            assertEquals(shooter.m_20183_(), GrudgeUtil.get(z));
            TestHost.tick(server, 20);
            assertTrue(z.m_20185_() > 4001, "walked toward the shooter: " + z.m_20185_());
            server.tickServer();
            assertNull(GrudgeUtil.get(z)); // after grudgeSeconds

            TurretBlock turret = new TurretBlock();
            ForgeRegistries.BLOCKS.register(new ResourceLocation("dgutest", "ice_turret"), turret);
            turretType = BlockEntityType.Builder.<BlockEntity>m_155273_((pos, s) -> turret.m_142194_(pos, s), turret).m_58966_(null);
            level.m_7731_(p.m_7918_(0, 0, 8), turret.m_49966_(), 3);
            z.m_6469_(z.m_269291_().arrow(bolt, shooter), 4); // the turret wins over the shooter
            assertEquals(p.m_7918_(0, 0, 8), GrudgeUtil.get(z));
        } finally {
            ConfigSetup.grudgeSeconds.set(null);
        }
    }
}
