// Stand-in for Minecraft's server Main (not the real class): the example host, a server whose players type commands on standard input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Loads the mod, starts a server in ./run/world (or -Dworld=PATH), logs in the players named in args, and runs each
     * input line as a command of the first player (or of NAME for "NAME: /command", the console for "Server: /command"), ticking 20 times a second and
     * printing what reaches each player's chat as "[NAME] text". End of input logs everyone out and stops the server.
     */
    public static void main(String[] args) throws InterruptedException {
        ModLoader.load("jalnebex.dontgoup.DontGoUp");
        MinecraftServer server = new MinecraftServer(Path.of(System.getProperty("world", "run/world")));
        server.start();
        List<ServerPlayer> players = new ArrayList<>();
        for (String name : args) players.add(server.m_6846_().login(name));
        Map<ServerPlayer, Integer> shown = new HashMap<>();
        int[] consoleShown = {0};
        print(server, players, shown, consoleShown);

        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line));
            } catch (IOException e) {
                System.err.println("Reading input failed: " + e);
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        while (true) {
            long wait = next - System.nanoTime();
            Optional<String> line = wait > 0 ? lines.poll(wait, TimeUnit.NANOSECONDS) : lines.poll();
            if (line == null) {
                server.tickServer();
                next += 50_000_000L;
            } else if (line.isEmpty()) {
                break;
            } else if (!line.get().isBlank()) {
                run(server, players, line.get().trim());
            }
            print(server, players, shown, consoleShown);
        }
        for (ServerPlayer p : players) server.m_6846_().logout(p);
        server.stop();
        print(server, players, shown, consoleShown);
    }

    private static void run(MinecraftServer server, List<ServerPlayer> players, String line) {
        ServerPlayer player = players.isEmpty() ? null : players.get(0);
        int colon = line.indexOf(':');
        if (colon > 0) {
            String name = line.substring(0, colon).trim();
            ServerPlayer named = server.m_6846_().getPlayerByName(name);
            if (named != null || name.equals("Server")) {
                player = named;
                line = line.substring(colon + 1).trim();
            }
        }
        CommandSourceStack source = player != null ? player.m_20203_() : server.m_129893_();
        try {
            server.runCommand(source, line);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    private static void print(MinecraftServer server, List<ServerPlayer> players, Map<ServerPlayer, Integer> shown, int[] consoleShown) {
        for (ServerPlayer p : players) {
            List<Component> chat = p.chatLog;
            for (int i = shown.getOrDefault(p, 0); i < chat.size(); i++) System.out.println("[" + p.getScoreboardName() + "] " + chat.get(i).getString());
            shown.put(p, chat.size());
        }
        for (; consoleShown[0] < server.consoleLog.size(); consoleShown[0]++) {
            System.out.println("[Server] " + server.consoleLog.get(consoleShown[0]).getString());
        }
        System.out.flush();
    }
}
