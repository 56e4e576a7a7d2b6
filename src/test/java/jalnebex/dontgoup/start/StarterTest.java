/*
 * Checks the starting flow: the shared cavern a new world gets, the pocket /dontgoup start digs
 * and fills with a kit, refusals and /dontgoup reset, and where players land on login and respawn.
 * Helpers read the last chat or console line, run commands with the player's source, and look up
 * the stored pocket centre through PlayerStartData. The static server is shared by the tests, so
 * each uses its own player names.
 */
package jalnebex.dontgoup.start;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.config.ConfigSetup;

/** The shared starter cavern, /dontgoup start and reset, login and respawn placement. */
class StarterTest {
    static MinecraftServer server = TestHost.newServer();
    static ServerLevel world = server.m_129783_();

    /**
     * Takes the newest chat line. An empty log throws rather than returning null.
     */
    static String last(ServerPlayer p) { return p.chatLog.get(p.chatLog.size() - 1).getString(); }
    static String console() { return server.consoleLog.get(server.consoleLog.size() - 1).getString(); }
    /**
     * Runs the line as this player and returns the command's result count; unknown or refused
     * commands throw.
     */
    static int run(ServerPlayer p, String line) throws CommandSyntaxException { return server.runCommand(p.m_20203_(), line); }
    static String pos(ServerPlayer p) { return p.m_20185_() + " " + p.m_20186_() + " " + p.m_20189_(); }
    static Block block(ServerLevel l, int x, int y, int z) { return l.m_8055_(new BlockPos(x, y, z)).m_60734_(); }
    /**
     * The centre is stored in PlayerStartData under p.m_20148_().
     */
    static BlockPos center(ServerPlayer p) { return PlayerStartData.get(world).getCenter(p.m_20148_()); }

    @Test
    void sharedCavernIsBuiltOnceAndTakesFirstLogins() throws Exception {
        // A fresh temporary directory makes the first start create a new world. The second start
        // reuses the same directory.
        var dir = Files.createTempDirectory("start-world");
        MinecraftServer first = TestHost.startServer(dir);
        ServerLevel l = first.m_129783_();
        // The checks at the floor (y 30), at y 41 and at y 42 pin the shared cavern's shape around
        // (0, 31, 0).
        assertEquals(new BlockPos(0, 31, 0), l.m_220360_());
        assertEquals(Blocks.f_50440_, block(l, 5, 30, -4));
        assertEquals(Blocks.f_50016_, block(l, 0, 41, 0));
        assertEquals(Blocks.f_50069_, block(l, 0, 42, 0));
        // The world spawn is moved before the first login, yet Olga still lands in the cavern at
        // 0.5 31.0 0.5.
        l.m_8733_(new BlockPos(60, 70, 60), 0.0F);
        ServerPlayer p = first.m_6846_().login("Olga");
        assertEquals("0.5 31.0 0.5", pos(p));
        p.m_8999_(l, 5.5, 31, 2.5, 0, 0);
        first.m_6846_().logout(p);
        // A returning player keeps the position she logged out at, rather than being sent back to
        // the cavern.
        assertEquals("5.5 31.0 2.5", pos(first.m_6846_().login("Olga")));
        first.stop();
        MinecraftServer second = TestHost.startServer(dir); // the stand-in keeps no blocks: a rebuild would show
        // On the second start the floor block is not laid again and the moved world spawn stays,
        // so the cavern is built only once per world.
        assertEquals(Blocks.f_50016_, block(second.m_129783_(), 5, 30, -4));
        assertEquals(new BlockPos(60, 70, 60), second.m_129783_().m_220360_());
    }

    @Test
    void startBuildsAPocketWithTheKitAndRespawnsThere() throws Exception {
        ServerPlayer p = server.m_6846_().login("Pete");
        // The login prompt ends with a clickable button. Sibling 2 holds its click command.
        assertEquals("Ready to leave the shared cavern and dig your own? [ Begin Your Descent ]", last(p));
        MutableComponent prompt = (MutableComponent) p.chatLog.get(0);
        run(p, prompt.getSiblings().get(2).getStyle().clickEvent().value()); // clicks the button
        assertEquals("Your own cavern is ready. You will respawn here.", last(p));
        BlockPos c = center(p);
        // The spawn lands one block above the floor at y 30, centred on the block: x+0.5, 31.0,
        // z+0.5.
        String spawn = (c.m_123341_() + 0.5) + " 31.0 " + (c.m_123343_() + 0.5);
        assertEquals("8 30 8", (c.m_123341_() & 15) + " " + c.m_123342_() + " " + (c.m_123343_() & 15)); // a chunk centre
        assertEquals(Blocks.f_50440_, block(world, c.m_123341_(), 30, c.m_123343_()));
        ChestBlockEntity chest = (ChestBlockEntity) world.m_7702_(c.m_7918_(2, 1, 0));
        int stacks = 0, items = 0;
        // Counts the non-empty stacks among the 27 chest slots and their total items, expecting 8
        // stacks holding 65 items.
        for (int i = 0; i < 27; i++) if (!chest.getItem(i).m_41619_()) { stacks++; items += chest.getItem(i).getCount(); }
        assertEquals("8 65", stacks + " " + items);
        assertEquals(spawn, pos(p));
        // The respawn point is expected one block above the pocket centre.
        assertEquals(c.m_7494_(), p.m_8961_());
        p.m_9158_(Level.f_46428_, new BlockPos(900, 70, 900), 0.0F, true, false); // a bed elsewhere
        server.m_6846_().logout(p);
        p = server.m_6846_().login("Pete");
        // After relogging, the bed set elsewhere has not moved the stored pocket centre.
        assertEquals(c, center(p));

        ServerPlayer r = server.m_6846_().login("Rita");
        // A 100,000 block separation leaves no valid spot, so start returns 0 and explains why.
        ConfigSetup.startMinSeparation.set(100_000);
        try {
            assertEquals(0, run(r, "/dontgoup start"));
            assertEquals("No free spot was found for a new cavern.", last(r));
        } finally {
            ConfigSetup.startMinSeparation.set(null);
        }

        world.m_8733_(new BlockPos(60, 70, 60), 0.0F); // the world spawn moved away from the cavern
        // Both players die with no bed and respawn. Pete goes back to his pocket, while Rita, who
        // never started, lands in the shared cavern even though the world spawn moved.
        for (ServerPlayer s : new ServerPlayer[] {p, r}) {
            s.m_9158_(Level.f_46428_, null, 0.0F, false, false); // no bed
            s.m_6469_(s.m_269291_().generic(), 100.0F);
            server.m_6846_().respawn(s);
        }
        assertEquals(spawn, pos(p));
        assertEquals("0.5 31.0 0.5", pos(r));
    }

    @Test
    void startIsRefusedTwiceOrWhenDisabledAndResetLetsAgain() throws Exception {
        ServerPlayer p = server.m_6846_().login("Sven");
        run(p, "/dontgoup start");
        // A second start by the same player fails with result 0 and a message.
        assertEquals(0, run(p, "/dontgoup start"));
        assertEquals("You have already started.", last(p));
        // A plain player may not use reset, so the line has no usable path and throws.
        assertThrows(CommandSyntaxException.class, () -> run(p, "/dontgoup reset Sven"));
        server.runCommand(server.m_129893_(), "/dontgoup reset Sven");
        assertEquals("Sven can start again.", console());
        // The player's notice is second to last, because one more line follows it.
        assertEquals("Your start was reset.", p.chatLog.get(p.chatLog.size() - 2).getString());
        server.runCommand(server.m_129893_(), "/dontgoup reset Sven");
        // Resetting an unstarted player only reports it to the console.
        assertEquals("Sven has not started yet.", console());
        // As an op, Sven's next start after the reset builds a pocket. A further start then
        // succeeds with result 1 and moves the centre.
        server.m_6846_().op(p);
        run(p, "/dontgoup start");
        BlockPos c = center(p);
        assertEquals(1, run(p, "/dontgoup start"));
        assertNotEquals(c, center(p));

        // With per-player starts off, a fresh player is refused with 0. Setting null in finally
        // restores the default.
        ConfigSetup.perPlayerStart.set(false);
        try {
            ServerPlayer t = server.m_6846_().login("Tove");
            assertEquals(0, run(t, "/dontgoup start"));
            assertEquals("Per-player starts are disabled.", last(t));
        } finally {
            ConfigSetup.perPlayerStart.set(null);
        }
    }
}
