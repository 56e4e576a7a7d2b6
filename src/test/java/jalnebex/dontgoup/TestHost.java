/*
 * Test helper that runs the mod's loading the first time any server starts and skips it
 * afterwards, then starts a server over a new temporary world folder or a given one, so a saved
 * world can be reopened; tick advances a server a set number of ticks.
 */
package jalnebex.dontgoup;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per run, as Forge's loader does, and starts servers on fresh or saved worlds. */
public final class TestHost {
    private static boolean loaded;

    private TestHost() {}

    public static synchronized MinecraftServer newServer() {
        try {
            return startServer(Files.createTempDirectory("dontgoup-world"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized MinecraftServer startServer(Path worldDir) {
        // The flag together with the synchronized methods keeps the mod from loading twice when
        // tests start servers from different threads.
        if (!loaded) {
            ModLoader.load("jalnebex.dontgoup.DontGoUp");
            loaded = true;
        }
        MinecraftServer server = new MinecraftServer(worldDir);
        server.start();
        return server;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
