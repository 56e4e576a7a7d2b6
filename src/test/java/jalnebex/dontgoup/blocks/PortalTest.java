/*
 * Portal tests on a fresh server per test, each building 7x7 walls of corrupted ice at separate
 * coordinates in the overworld or Europa. The helpers address a wall cell by column i and row j
 * along the X or Z axis, count lit portal cells with the matching axis, and read back the anchor
 * positions PortalData saves, so a test can see which portals the world has recorded.
 */
package jalnebex.dontgoup.blocks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.items.ModItems;

/** Lighting the corrupted portal, travel to Europa and back, linking and collapse. */
class PortalTest {
    final MinecraftServer server = TestHost.newServer(); // a fresh world per test
    final ServerLevel ow = server.m_129783_(), eu = server.m_129880_(CorruptedPortal.EUROPA);

    /**
     * Column i runs along x when x is true, else along z; row j is always height, so the same
     * helpers serve both orientations.
     */
    static BlockPos cell(BlockPos o, boolean x, int i, int j) { return x ? o.m_7918_(i, j, 0) : o.m_7918_(0, j, i); }

    /**
     * Fills cells from..to-1 in both column and row, so 0..7 covers the whole 7x7 wall and 1..6
     * only its 5x5 inside.
     */
    static void fill(ServerLevel l, BlockPos o, boolean x, BlockState s, int from, int to) {
        for (int i = from; i < to; i++) for (int j = from; j < to; j++) l.m_7731_(cell(o, x, i, j), s, 3);
    }

    static BlockPos wall(ServerLevel l, BlockPos o, boolean x) {
        fill(l, o, x, ModBlocks.CORRUPTED_ICE_BLOCK.get().m_49966_(), 0, 7);
        // Column 3, row 1 is the middle of the bottom row of the 5x5 inside, the cell the tests
        // expect to be recorded as the anchor.
        return cell(o, x, 3, 1);
    }

    static long portals(ServerLevel l, BlockPos o, boolean x) {
        var axis = x ? Direction.Axis.X : Direction.Axis.Z;
        long n = 0;
        for (int i = 0; i < 7; i++) for (int j = 0; j < 7; j++) {
            BlockState s = l.m_8055_(cell(o, x, i, j));
            if (s.m_60713_(ModBlocks.CORRUPTED_PORTAL.get()) && s.m_61143_(CorruptedPortalBlock.AXIS) == axis) n++;
        }
        return n;
    }

    static Set<Long> anchors(ServerLevel l) {
        // Saves the data into an empty tag and reads back the long array named anchors, one packed
        // position per portal.
        return Arrays.stream(PortalData.get(l).m_7176_(new CompoundTag()).m_128467_("anchors")).boxed().collect(Collectors.toSet());
    }

    ServerPlayer player(String name, int crystals) {
        ServerPlayer p = server.m_6846_().login(name);
        // Every player starts far from the test walls, so no one begins inside a portal.
        p.m_8999_(ow, 4000.5, 200, 4000.5, 0, 0);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.CORRUPTED_ICE_CRYSTAL.get(), crystals));
        return p;
    }

    Zombie mob(double x, double y, double z) {
        var m = EntityType.f_20501_.m_20615_(ow);
        m.m_6034_(x, y, z);
        ow.m_7967_(m);
        return m;
    }

    @Test
    void crystalLightsAFullWallAlongXOrZAndIsUsedUpOutsideCreative() {
        ServerPlayer p = player("Lumi", 3);
        BlockPos ox = new BlockPos(3000, 80, 3000), oz = new BlockPos(3000, 80, 3100), oc = new BlockPos(3000, 80, 3200);
        BlockPos ax = wall(ow, ox, true), az = wall(ow, oz, false), ac = wall(ow, oc, true);
        // A click on the frame's top far corner still lights the wall: its 5x5 inside becomes 25
        // portal cells.
        assertEquals(InteractionResult.CONSUME, p.useItemOn(ox.m_7918_(6, 6, 0), Direction.NORTH)); // top far corner
        assertEquals(InteractionResult.CONSUME, p.useItemOn(oz, Direction.WEST));
        assertEquals(25, portals(ow, ox, true));
        assertEquals(25, portals(ow, oz, false));
        // Two of the three crystals are spent, one per lit portal.
        assertEquals(1, p.m_21205_().getCount());
        p.setGameMode(GameType.CREATIVE);
        p.useItemOn(oc.m_7918_(3, 0, 0), Direction.NORTH);
        assertEquals(25, portals(ow, oc, true));
        // Still one after the creative-mode light, so creative play does not use up the crystal.
        assertEquals(1, p.m_21205_().getCount());
        assertEquals(Set.of(ax.m_121878_(), az.m_121878_(), ac.m_121878_()), anchors(ow));
    }

    @Test
    void invalidWallLeavesTheStackAndTellsThePlayerWhileOtherBlocksPass() {
        ServerPlayer p = player("Nix", 2);
        BlockPos hollow = new BlockPos(3000, 80, 3300), gap = new BlockPos(3000, 80, 3400), stone = new BlockPos(3000, 80, 3500);
        wall(ow, hollow, true);
        // Hollowing the 5x5 inside to air leaves only the frame, which the crystal still rejects.
        fill(ow, hollow, true, Blocks.f_50016_.m_49966_(), 1, 6);
        wall(ow, gap, false);
        // Removing the single corner cell at column 6, row 6 is enough to make the wall invalid.
        ow.m_7731_(gap.m_7918_(0, 6, 6), Blocks.f_50016_.m_49966_(), 3);
        ow.m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
        int chat = p.chatLog.size();
        assertEquals(InteractionResult.CONSUME, p.useItemOn(hollow, Direction.NORTH));
        assertEquals(InteractionResult.CONSUME, p.useItemOn(gap, Direction.WEST));
        // Plain stone passes the use on; only corrupted ice gets the crystal's CONSUME reply and
        // chat message.
        assertEquals(InteractionResult.PASS, p.useItemOn(stone, Direction.UP));
        assertEquals(2, p.m_21205_().getCount());
        assertEquals(2, p.chatLog.size() - chat);
        assertEquals("The portal needs a full 7x7 wall of corrupted ice.", p.chatLog.get(chat).getString());
    }

    @Test
    void entitiesTravelToEuropaAndBackToTheLinkedPortal() {
        ServerPlayer p = player("Vega", 2);
        BlockPos o = new BlockPos(3000, 80, 3600);
        wall(ow, o, true);
        p.useItemOn(o, Direction.NORTH);
        // An anchor in Europa with no portal behind it: arrival must skip it and build a new
        // portal instead of landing at the stale spot.
        PortalData.get(eu).add(new BlockPos(3010, 0, 3600)); // stale: no portal there
        p.m_8999_(ow, 3003.5, 81, 3600.5, 0, 0);
        p.m_20334_(0.2, -0.5, 0.1);
        // Both the fall distance and the velocity set above must be cleared on arrival, as checked
        // below.
        p.f_19789_ = 4;
        Zombie z = mob(3001.5, 81, 3600.5);
        TestHost.tick(server, 9);
        assertSame(ow, p.m_9236_()); // ten ticks, though the player touches two portal blocks
        TestHost.tick(server, 1);
        assertSame(eu, p.m_9236_());
        assertSame(eu, z.m_9236_());
        BlockPos at = p.m_20183_();
        // Arrival keeps the player's x and z (3003, 3600); only the height comes from Europa,
        // where a new portal is built on a corrupted ice floor.
        assertEquals(new BlockPos(3003, at.m_123342_(), 3600), at);
        assertEquals(at, z.m_20183_()); // the mob links to the player's new portal
        assertTrue(eu.m_8055_(at).m_60713_(ModBlocks.CORRUPTED_PORTAL.get()));
        assertTrue(eu.m_8055_(at.m_7495_()).m_60713_(ModBlocks.CORRUPTED_ICE_BLOCK.get()));
        assertEquals(0.0, p.m_20184_().length());
        assertEquals(0.0f, p.f_19789_);
        assertEquals(Set.of(at.m_121878_()), anchors(eu));

        // A second Europa wall one block below the arrival height and 37 blocks away in x.
        BlockPos back = new BlockPos(3040, at.m_123342_() - 1, 3620);
        wall(eu, back, true);
        p.m_8999_(eu, 3040.5, 0, 3640.5, 0, 0);
        p.useItemOn(back, Direction.NORTH);
        // The player waits far from the new portal while the cooldown runs out, then is placed
        // inside it.
        TestHost.tick(server, 300); // portal cooldown passes
        p.m_8999_(eu, 3043.5, back.m_123342_() + 1, 3620.5, 0, 0);
        TestHost.tick(server, 10);
        assertSame(ow, p.m_9236_());
        // The return lands on the original overworld portal rather than a new one, which the
        // single overworld anchor below confirms.
        assertEquals(new BlockPos(3003, 81, 3600), p.m_20183_());
        assertEquals(1, anchors(ow).size());
    }

    @Test
    void ridersStayAndABrokenFrameCollapsesThePortal() {
        ServerPlayer p = player("Orin", 1);
        BlockPos o = new BlockPos(3000, 80, 3700);
        wall(ow, o, false);
        p.useItemOn(o, Direction.WEST);
        // Two zombies at one spot inside the portal, one riding the other; after 12 ticks neither
        // has left the overworld.
        Zombie horse = mob(3000.5, 81, 3703.5), rider = mob(3000.5, 81, 3703.5);
        rider.startRiding(horse);
        TestHost.tick(server, 12);
        assertSame(ow, horse.m_9236_());
        assertSame(ow, rider.m_9236_());
        // Breaking one frame cell on the wall's edge at height 3 empties all 25 portal cells.
        assertTrue(p.breakBlock(o.m_7918_(0, 3, 0)));
        assertEquals(0, portals(ow, o, false));
    }
}
