/*
 * Command tests that run chat lines as players on a shared ticking server and then read back their
 * chat log and position. Warmups and cooldowns run on server ticks at 20 per second, so a 3 second
 * warmup completes on the 60th tick; one test opens its own saved world with both timers set to
 * zero through the config and clears them in finally.
 */
package jalnebex.dontgoup.commands;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.config.ConfigSetup;

/** /spawn, /sethome, /home and the join requests, typed on a ticking server. */
class TeleportCommandsTest {
    static MinecraftServer server = TestHost.newServer();

    /**
     * Reads the n-th newest chat line, so last(p, 2) skips the one message that came after it.
     */
    static String last(ServerPlayer p, int n) { return p.chatLog.get(p.chatLog.size() - n).getString(); }
    static String last(ServerPlayer p) { return last(p, 1); }
    static int run(ServerPlayer p, String line) throws CommandSyntaxException { return p.f_8924_.runCommand(p.m_20203_(), line); }
    static String pos(ServerPlayer p) { return p.m_20185_() + " " + p.m_20186_() + " " + p.m_20189_(); }
    /**
     * Teleports within the overworld at height 31 with zero rotation; positions ending in .5 put
     * the player at block centers.
     */
    static void at(ServerPlayer p, double x, double z) { p.m_8999_(p.f_8924_.m_129783_(), x, 31, z, 0, 0); }

    @Test
    void homeWaitsOutTheWarmupThenCoolsDown() throws Exception {
        ServerPlayer p = server.m_6846_().login("Hana");
        // A home set at (3.2, 2.7) is stored as the block center (3.5, 2.5), as the position after
        // the teleport shows.
        at(p, 3.2, 2.7);
        run(p, "/sethome");
        assertEquals("Home set.", last(p));
        at(p, -3.5, -2.5);
        run(p, "/home");
        assertEquals("Teleporting in 3 seconds. Do not move or take damage.", last(p));
        // 59 of the 60 warmup ticks: the player has not moved yet.
        TestHost.tick(server, 59);
        assertEquals("-3.5 31.0 -2.5", pos(p));
        TestHost.tick(server, 1);
        assertEquals("3.5 31.0 2.5", pos(p));
        assertEquals("Teleporting now.", last(p, 2));
        TestHost.tick(server, 1);
        // /spawn returns 0 because the cooldown started by /home also covers /spawn.
        assertEquals(0, run(p, "/spawn"));
        assertEquals("You must wait 30 more seconds.", last(p)); // at 599 ticks left
    }

    @Test
    void movingOrBeingHurtCancelsTheWarmup() throws Exception {
        ServerPlayer p = server.m_6846_().login("Ivo");
        at(p, 4.5, 0.5);
        run(p, "/spawn");
        run(p, "/home");
        assertEquals("A teleport is already pending.", last(p));
        at(p, 4.5, 0.9); // 0.4 blocks: still waiting
        TestHost.tick(server, 10);
        // Now 0.6 blocks from where the warmup began, past the distance it allows, so the next
        // tick cancels it.
        at(p, 4.5, 1.1);
        TestHost.tick(server, 1);
        assertEquals("Teleport cancelled.", last(p));
        run(p, "/spawn"); // a cancel starts no cooldown
        // Damage cancels at once, with no tick needed, as the chat line right after shows.
        p.m_6469_(p.m_269291_().generic(), 1.0F);
        assertEquals("Teleport cancelled.", last(p));
        TestHost.tick(server, 80);
        // 80 ticks later the player is still where it was last put, so neither cancelled warmup
        // ran.
        assertEquals("4.5 31.0 1.1", pos(p));
    }

    @Test
    void homeFallsBackAndSurvivesARestart() throws Exception {
        // Zero warmup and cooldown make each /home act at once; both are set before this test's
        // server starts.
        ConfigSetup.teleportWarmupSeconds.set(0);
        ConfigSetup.teleportCooldownSeconds.set(0);
        try {
            var dir = Files.createTempDirectory("tp-world");
            ServerPlayer p = TestHost.startServer(dir).m_6846_().login("Jana");
            // Sets a respawn point at (-4, 31, 3) in the overworld; /home without a home falls
            // back to its block center.
            p.m_9158_(Level.f_46428_, new BlockPos(-4, 31, 3), 0.0F, true, false);
            run(p, "/home");
            assertEquals("No home set, going to your spawn point.", last(p, 2));
            assertEquals("-3.5 31.0 3.5", pos(p));
            // With the respawn point cleared, the fallback becomes the world spawn, here at (0.5,
            // 0.5).
            p.m_9158_(Level.f_46428_, null, 0.0F, false, false);
            run(p, "/home");
            assertEquals("0.5 31.0 0.5", pos(p));
            at(p, 2.5, -4.5);
            run(p, "/sethome");
            // Stopping and reopening the same folder shows the home was saved with the world and
            // not only kept in memory.
            p.f_8924_.stop();
            MinecraftServer second = TestHost.startServer(dir);
            p = second.m_6846_().login("Jana");
            at(p, 0.5, 0.5);
            run(p, "/home");
            assertEquals("2.5 31.0 -4.5", pos(p));
            // Run from the server's own command source, /home returns 0 and writes its refusal to
            // the console log.
            assertEquals(0, second.runCommand(second.m_129893_(), "/home"));
            assertEquals("Only players can use this command.", second.consoleLog.get(0).getString());
        } finally {
            ConfigSetup.teleportWarmupSeconds.set(null);
            ConfigSetup.teleportCooldownSeconds.set(null);
        }
    }

    @Test
    void joinRequestsAreAcceptedDeniedExpiredAndDropped() throws Exception {
        ServerPlayer a = server.m_6846_().login("Lea"), b = server.m_6846_().login("Max");
        at(a, -4.5, 0.5);
        at(b, 4.5, -1.5);
        run(a, "/join Max");
        assertEquals("Request sent to Max. It expires in 60 seconds.", last(a));
        assertEquals("Lea wants to join you. [ Accept ] [ Deny ]", last(b));
        MutableComponent prompt = (MutableComponent) b.chatLog.get(b.chatLog.size() - 1);
        // Takes the click command of the prompt's second sibling, the [ Accept ] button, and runs
        // it as Max.
        run(b, prompt.getSiblings().get(1).getStyle().clickEvent().value()); // clicks [ Accept ]
        assertEquals("Lea is on the way.", last(b));
        TestHost.tick(server, 60);
        // After the 60-tick warmup Lea stands where Max was.
        assertEquals("4.5 31.0 -1.5", pos(a));

        at(b, -2.5, 3.5);
        run(a, "/joinme Max");
        assertEquals("Lea invites you to join them. [ Accept ] [ Deny ]", last(b));
        run(b, "/accept");
        TestHost.tick(server, 60);
        assertEquals(pos(a), pos(b));

        run(a, "/joinme Max");
        run(b, "/deny");
        assertEquals("You denied the request from Lea.", last(b));
        assertEquals("Max denied your request.", last(a));

        // Only the request sent while the 5 second timeout is set uses it; 100 ticks later it has
        // expired.
        ConfigSetup.teleportRequestTimeoutSeconds.set(5);
        try {
            run(a, "/joinme Max");
        } finally {
            ConfigSetup.teleportRequestTimeoutSeconds.set(null);
        }
        TestHost.tick(server, 100);
        assertEquals("Your request to Max expired.", last(a));
        assertEquals(0, run(b, "/accept"));
        assertEquals("You have no pending requests.", last(b));

        run(a, "/joinme Max");
        // Logging out drops Lea's pending invite, so Max has nothing to accept even after Lea
        // returns.
        server.m_6846_().logout(a);
        ServerPlayer back = server.m_6846_().login("Lea");
        assertEquals(0, run(b, "/accept"));
        assertEquals(0, run(back, "/join Lea"));
        assertEquals("You cannot send a request to yourself.", last(back));
        // A name that matches no online player throws a syntax exception instead of returning 0.
        assertThrows(CommandSyntaxException.class, () -> run(back, "/join Mx"));
    }
}
