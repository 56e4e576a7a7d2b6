/*
 * Checks that besieging mobs break player-placed blocks, at a pace set by hardness, config and
 * difficulty, and that a mob shot from afar holds a grudge toward the shooter or a nearby turret.
 * Each test builds its own 25×25 stone floor at a distinct x on the shared level, so their blocks
 * never meet. Walls are placed through the player's own item use, while blocks set directly
 * through the level are expected to survive. Config values changed in a test go back to null in
 * finally.
 */
package jalnebex.dontgoup.siege;

import static jalnebex.dontgoup.blocks.ModBlocks.*;
import static jalnebex.dontgoup.config.ConfigSetup.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.setup.ModEntities;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;
import net.silentchaos512.scalinghealth.utils.config.SHDifficulty;
import org.junit.jupiter.api.*;

/** Sieges and grudges. */
class SiegeTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();
    static final ServerPlayer steve = server.m_6846_().login("Besieged");
    static final Direction[] SIDES = {NORTH, SOUTH, EAST, WEST};

    /**
     * Loops i from 0 to 624, giving x offsets i/25−12 and z offsets i%25−12, both in −12..12, at y
     * 100. It moves steve above the centre and returns the centre at y 101.
     */
    static BlockPos arena(int x) {
        for (int i = 0; i < 625; i++) level.m_7731_(new BlockPos(x + i / 25 - 12, 100, i % 25 - 12), Blocks.f_50069_.m_49966_(), 3);
        steve.m_8999_(level, x + .5, 101, .5, 0, 0);
        return new BlockPos(x, 101, 0);
    }

    /**
     * Gives steve two of the item and uses them at two positions beside p on side d, so the blocks
     * count as player-placed.
     */
    static void wall(BlockPos p, Direction d, Item item) {
        steve.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, 2));
        steve.useItemOn(p.m_121945_(d).m_7495_(), UP);
        steve.useItemOn(p.m_121945_(d), UP);
    }

    static Mob zombie(BlockPos p, Direction d) {
        Mob z = ModEntities.ICY_ZOMBIE.get().m_20615_(level);
        // The zombie starts two blocks out on side d. The arena is centred on z 0, so for EAST it
        // stands at x+2.5, z .5.
        z.m_6034_(p.m_123341_() + 2 * d.getStepX() + .5, 101, 2 * d.getStepZ() + .5);
        level.m_7967_(z);
        return z;
    }

    /**
     * Waits up to 200 ticks for the mob to enter destroyProgress, then counts ticks until m_46859_
     * holds for the block. The count starts at 1 and stops at 401 when the block never goes, so a
     * stuck case ends instead of hanging.
     */
    static int breakTicks(Mob mob, BlockPos block) {
        int n = 1, t = 0;
        while (!level.destroyProgress.containsKey(mob.m_19879_()) && t++ < 200) server.tickServer();
        while (!level.m_46859_(block) && n++ < 400) server.tickServer();
        return n;
    }

    @Test
    void icyZombieBreaksThroughPlacedWalls() {
        BlockPos p = arena(2000), east = p.m_122029_();
        for (Direction d : SIDES) wall(p, d, CORRUPTED_ICE_BLOCK_ITEM.get());
        Mob z = zombie(p, EAST);
        try {
            siegeBreakTicksPerHardness.set(60);
            assertEquals(30, breakTicks(z, east)); // hardness 0.5 x 60
            assertSame(steve, z.m_5448_()); // unseen
            assertFalse(PlacedBlockData.get(level).isPlaced(east));
            siegeBreakTicksPerHardness.set(30);
            assertEquals(20, breakTicks(z, east.m_7494_())); // 15 raised to 20
            siegeBreakTicksPerHardness.set(60);
            SHDifficulty.setDifficulty(level, 125); // speed 2
            // 0.5 hardness × 60 = 30 ticks, halved by the speed of 2 to give 15.
            assertEquals(15, breakTicks(zombie(p, NORTH), p.m_122012_()));
        } finally {
            // Setting null restores the default for later tests.
            siegeBreakTicksPerHardness.set(null);
            SHDifficulty.setDifficulty(level, 0);
        }
    }

    @Test
    void aMobMovedAwayStopsBreaking() {
        BlockPos p = arena(5000), east = p.m_122029_();
        wall(p, EAST, CORRUPTED_ICE_BLOCK_ITEM.get());
        Mob z = zombie(p, EAST);
        for (int t = 0; !level.destroyProgress.containsKey(z.m_19879_()) && t < 200; t++) server.tickServer();
        // Once breaking has started, the zombie is moved 9.5 blocks west of the centre, far from
        // the east wall.
        z.m_6034_(p.m_123341_() - 9.5, 101, .5);
        TestHost.tick(server, 25); // more than the 20 ticks the block takes
        assertFalse(level.m_46859_(east));
    }

    @Test
    void worldSetImmuneTooHardAndDisabledAreSpared() {
        BlockPos p = arena(3000);
        // The east stone is set through the level, not placed by the player. West is an icy
        // conglomeration, north a heater above the 3.0 limit, and south breakable ice.
        level.m_7731_(p.m_122029_(), Blocks.f_50069_.m_49966_(), 3);
        wall(p, WEST, ICY_CONGLOMERATION_ITEM.get());
        wall(p, NORTH, HEATER_ITEM.get()); // hardness 3.5
        wall(p, SOUTH, CORRUPTED_ICE_BLOCK_ITEM.get());
        try {
            siegeMaxHardness.set(3.0);
            for (Direction d : SIDES) {
                // The flag flips before each spawn and ends true after WEST. The south zombie is
                // therefore spared only if the setting is taken when the mob joins the level.
                siegeBreakEnabled.set(d != SOUTH);
                zombie(p, d);
            }
            TestHost.tick(server, 200);
            for (Direction d : SIDES) assertFalse(level.m_46859_(p.m_121945_(d)));
        } finally {
            siegeMaxHardness.set(null);
            siegeBreakEnabled.set(null);
        }
    }

    @Test
    void shotMobHoldsAGrudgeAndWalksToIt() {
        BlockPos p = arena(4000), turretAt = p.m_7918_(0, 0, 8);
        // A second arena moves steve about 100 blocks away, so the zombie has no nearby player.
        arena(4100); // the player far off
        Mob z = zombie(p, WEST);
        Arrow shooter = new Arrow(EntityType.ARROW, level), bolt = new Arrow(EntityType.ARROW, level);
        // The shooter sits 10 blocks east of the centre. Its block position is what the grudge
        // should store.
        shooter.m_6034_(4010.5, 101, .5);
        try {
            grudgeSeconds.set(1);
            z.m_6469_(z.m_269291_().arrow(bolt, shooter), 4);
            assertEquals(shooter.m_20183_(), GrudgeUtil.get(z));
            TestHost.tick(server, 20);
            // The zombie started at x 3998.5, so passing 4001 means it walked toward the shooter.
            assertTrue(z.m_20185_() > 4001);
            server.tickServer();
            assertNull(GrudgeUtil.get(z)); // grudgeSeconds over
            // A chest-like block registered as test:ice_turret is placed 8 blocks south of the
            // centre. The next hit should aim the grudge at it rather than at the shooter.
            Block turret = new ChestBlock(BlockBehaviour.Properties.m_284310_());
            ForgeRegistries.BLOCKS.register(new ResourceLocation("test", "ice_turret"), turret);
            level.m_7731_(turretAt, turret.m_49966_(), 3);
            z.m_6469_(z.m_269291_().arrow(bolt, shooter), 4);
            assertEquals(turretAt, GrudgeUtil.get(z)); // preferred
        } finally {
            grudgeSeconds.set(null);
        }
    }
}
