/*
 * Integration tests for the heater that share one server, overworld and viewing player; each test
 * uses its own distant coordinates so the rooms never touch. The helpers build a sealed stone
 * room, push energy in through the block's energy capability, tick until the heated area is
 * recomputed, and open the menu to read its values; they are public so other tests can reuse them.
 */
package jalnebex.dontgoup.blocks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.freeze.HeatSources;
import jalnebex.dontgoup.gui.HeaterMenu;
import jalnebex.dontgoup.siege.PlacedBlockData;

/** The heater placed, fed through its energy capability, run by ticks. */
public class HeaterTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();
    static final ServerPlayer p = server.m_6846_().login("Viewer");

    /** A stone shell around the 18 air cells (3x2x3) above h. */
    public static void room(ServerLevel level, BlockPos h, boolean heater) {
        // Cells on the outer ring in x or z, the layers at y -1 and 0, and the ceiling at y 3
        // become stone, leaving a 3x3 footprint two cells high above h: 3 * 3 * 2 = 18 air cells.
        for (int x = -2; x <= 2; x++) for (int y = -1; y <= 3; y++) for (int z = -2; z <= 2; z++)
            if (Math.abs(x) == 2 || Math.abs(z) == 2 || y < 1 || y == 3)
                level.m_7731_(h.m_7918_(x, y, z), Blocks.f_50069_.m_49966_(), 3);
        // Set last because the loop also turns h itself (y 0) to stone; air here leaves the spot
        // for a player to place the heater.
        level.m_7731_(h, (heater ? ModBlocks.HEATER.get() : Blocks.f_50016_).m_49966_(), 3);
    }

    public static IEnergyStorage feed(ServerLevel level, BlockPos h, int calls) {
        IEnergyStorage e = level.m_7702_(h).getCapability(ForgeCapabilities.ENERGY, Direction.DOWN).orElse(null);
        // Each call offers 2^30 FE and the storage keeps only what it accepts; with 0 calls the
        // method just returns the capability read from the bottom face.
        for (int i = 0; i < calls; i++) e.receiveEnergy(1 << 30, false);
        return e;
    }

    /**
     * The do-while always ticks at least once, so if game time already sits on a multiple of 100
     * it runs on to the next one instead of returning at once.
     */
    public static void recompute(MinecraftServer server) { // to game time % 100 == 0
        do server.tickServer(); while (server.m_129783_().m_46467_() % 100 != 0);
    }

    static HeaterMenu menu(BlockPos h) {
        // Using the block as the shared viewer opens the heater's menu, which then becomes that
        // player's containerMenu.
        p.useItemOn(h, Direction.UP);
        return (HeaterMenu) p.containerMenu;
    }

    static boolean lit(BlockPos h) { return level.m_8055_(h).m_61143_(HeaterBlock.LIT); }

    static boolean heated(BlockPos h, int x, int y, int z) { return HeatSources.isHeated(level, h.m_7918_(x, y, z)); }

    @Test
    void placedFedHeaterHeatsSealedRoom() {
        BlockPos h = new BlockPos(7000, 100, 7000);
        room(level, h, false);
        ServerPlayer hes = server.m_6846_().login("Hester");
        hes.getInventory().items.set(0, new ItemStack(ModBlocks.HEATER_ITEM.get()));
        // Placing through a player instead of setting the block is what lets PlacedBlockTracker
        // record the position.
        hes.useItemOn(h.m_7495_(), Direction.UP);
        assertTrue(PlacedBlockData.get(level).isPlaced(h));
        IEnergyStorage e = feed(level, h, 20);
        recompute(server);
        hes.m_6034_(7000.5, 101, 7000.5);
        int before = e.getEnergyStored();
        TestHost.tick(server, 1);
        // One tick costs the 400 FE base plus 2 FE for each of the 18 heated cells: 400 + 36 =
        // 436.
        assertEquals(400 + 18 * 2, before - e.getEnergyStored());
        // (1, 2, -1) lies inside the room, while (3, 1, 0) is just beyond the x = 2 wall, outside
        // it.
        assertTrue(lit(h) && heated(h, 1, 2, -1) && !heated(h, 3, 1, 0));
        HeaterMenu m = menu(h);
        assertEquals(List.of(e.getEnergyStored(), 2_000_000, 18, true, true),
                List.of(m.getEnergy(), m.getMaxEnergy(), m.getHeatedCount(), m.isSealed(), m.isRunning()));
        TestHost.tick(server, 200);
        assertEquals(e.getEnergyStored(), m.getEnergy()); // live
        // After 200 ticks in the heated room the player's freeze value in persistent data must
        // still be 0.
        assertEquals(0f, hes.getPersistentData().m_128457_("dgu_freeze"));
    }

    @Test
    void openOrCoveredHeaterHeatsSphere() {
        BlockPos open = new BlockPos(7100, 100, 7000), covered = new BlockPos(7100, 100, 7050);
        // Stone directly above makes the second heater covered, and the assertions below show it
        // is treated exactly like the open one.
        level.m_7731_(covered.m_7494_(), Blocks.f_50069_.m_49966_(), 3);
        for (BlockPos h : List.of(open, covered)) {
            level.m_7731_(h, ModBlocks.HEATER.get().m_49966_(), 3);
            feed(level, h, 5);
        }
        recompute(server);
        // 4169 is the number of integer offsets with x² + y² + z² ≤ 100, and (0, -10, 0) is the
        // lowest of them, so both heaters cover the full radius-10 sphere.
        for (BlockPos h : List.of(open, covered)) // radius 10
            assertEquals(List.of(false, 4169, true), List.of(menu(h).isSealed(), menu(h).getHeatedCount(), heated(h, 0, -10, 0)));
    }

    @Test
    void unpoweredOrBrokenHeaterDropsHeat() {
        BlockPos h = new BlockPos(7200, 100, 7000);
        room(level, h, true);
        // The heater sits in the room unfed through this recompute, so it starts out not running.
        recompute(server); // unpowered
        IEnergyStorage e = feed(level, h, 0);
        // 436 * 40 pays for exactly 40 ticks at 436 FE each; the extra 100 is too little for a
        // 41st.
        e.receiveEnergy(436 * 40 + 100, false);
        TestHost.tick(server, 45);
        assertEquals(100, e.getEnergyStored()); // 40 ticks paid, then none
        assertFalse(lit(h) || heated(h, 0, 1, 0));
        assertEquals(List.of(false, 0), List.of(menu(h).isRunning(), menu(h).getHeatedCount()));
        feed(level, h, 1);
        TestHost.tick(server, 1); // heats again at once
        assertTrue(lit(h) && heated(h, 0, 1, 0));

        // A fresh entity loaded from the live one's saved tag shows the values survive a save:
        // data slot 0 holds the energy and slot 2 the heated count.
        var back = new HeaterBlockEntity(h, level.m_8055_(h));
        back.m_142466_(((HeaterBlockEntity) level.m_7702_(h)).saveWithoutMetadata());
        var d = back.dataAccess;
        assertEquals(List.of(e.getEnergyStored(), 18, 1, 1), List.of(d.m_6413_(0), d.m_6413_(2), d.m_6413_(3), d.m_6413_(4)));
        // Breaking the block goes through HeaterBlock's removal hook, and the heat must be gone
        // with no tick in between.
        p.breakBlock(h);
        assertFalse(heated(h, 0, 1, 0));
    }

    @Test
    void energyRulesAndTooltip() {
        BlockPos h = new BlockPos(7300, 100, 7000);
        List<Component> tip = new ArrayList<>();
        try {
            // The heater is placed while the overrides hold, and the receive calls below show it
            // keeps the 50,000 capacity after they are cleared; finally clears them even if
            // placing or building the tooltip throws.
            ConfigSetup.heaterCapacity.set(50_000);
            ConfigSetup.heaterEnergyBase.set(1_500);
            level.m_7731_(h, ModBlocks.HEATER.get().m_49966_(), 3);
            ModBlocks.HEATER_ITEM.get().m_7373_(new ItemStack(ModBlocks.HEATER_ITEM.get()), level, tip, TooltipFlag.NORMAL);
        } finally {
            ConfigSetup.heaterCapacity.set(null);
            ConfigSetup.heaterEnergyBase.set(null);
        }
        // The first tooltip entry is skipped; the next three give capacity, per-tick intake limit
        // and usage, with thousands separators.
        assertEquals(List.of("Stores 50,000 FE", "Accepts up to 20,000 FE/t", "Uses 1,500 FE/t plus 2 FE/t per heated block"),
                tip.subList(1, 4).stream().map(Component::getString).toList());
        IEnergyStorage e = feed(level, h, 0);
        int[] got = new int[5];
        // With capacity 50,000 and a 20,000 limit per call: 20,000, then 20,000 (40,000 stored), a
        // simulated 10,000 that stores nothing, 10,000 to fill up, then 0 once full.
        for (int i = 0; i < 5; i++) got[i] = e.receiveEnergy(30_000, i == 2); // third simulated
        assertArrayEquals(new int[] {20_000, 20_000, 10_000, 10_000, 0}, got);
        assertFalse(e.canExtract());
    }
}
