// Stand-in for Minecraft's MinecraftServer (not the real class): one world folder's levels, player list and commands, ticked on request.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** What reached the server console (command output of the console source). */
    public final List<Component> consoleLog = new ArrayList<>();

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    /** Commands, then the overworld and one level per data/NS/dimension/PATH.json, the saved spawn, LevelEvent.Load each. */
    public void start() {
        Bootstrap.bootStrap();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldDir.resolve("data")));
        for (String file : ClasspathResources.find("data/[^/]+/dimension/.+\\.json")) {
            String[] parts = file.split("/", 4);
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
            if (!levels.containsKey(key)) {
                Path dir = worldDir.resolve("dimensions").resolve(id.getNamespace()).resolve(id.m_135815_()).resolve("data");
                levels.put(key, new ServerLevel(this, key, dir));
            }
        }
        HostData host = hostData();
        if (host.world.m_128441_("SpawnPos")) {
            m_129783_().m_8733_(BlockPos.m_122022_(host.world.m_128454_("SpawnPos")), host.world.m_128457_("SpawnAngle"));
        }
        for (ServerLevel level : levels.values()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
    }

    /** One game tick: ServerTickEvent START; per level LevelTickEvent START, the level's tick, LevelTickEvent END; ServerTickEvent END. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Keeps the online players' data and the world spawn, then saves every level's SavedData. */
    public void saveAll() {
        playerList.saveAll();
        ServerLevel overworld = m_129783_();
        HostData host = hostData();
        host.world.m_128356_("SpawnPos", overworld.m_220360_().m_121878_());
        host.world.m_128350_("SpawnAngle", overworld.m_220361_());
        host.m_77762_();
        for (ServerLevel level : levels.values()) level.m_8895_().save();
    }

    /** Logs out whoever is still online, saves, then posts ServerStoppedEvent. */
    public void stop() {
        for (var player : List.copyOf(playerList.m_11314_())) playerList.logout(player);
        saveAll();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    /** overworld */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    /** getLevel: null when the server has no such level. */
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** createCommandSourceStack: the console, at permission level 4. */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, null, 4); }

    /** Runs a command line for the source; unknown or refused commands throw. */
    public int runCommand(CommandSourceStack source, String line) throws CommandSyntaxException {
        return dispatcher.execute(line, source);
    }

    /** The console's output. */
    public void sendSystemMessage(Component message) { consoleLog.add(message); }

    /** The host's own saved data (players' data, world spawn), kept in the overworld's data storage. */
    public HostData hostData() { return m_129783_().m_8895_().m_164861_(HostData::new, HostData::new, "host"); }

    public static class HostData extends SavedData {
        /** Players' saved data by UUID, and the world's own values (spawn). */
        public final CompoundTag players, world;

        HostData() { this(new CompoundTag()); }

        HostData(CompoundTag saved) {
            players = saved.m_128469_("Players");
            world = saved.m_128469_("World");
        }

        @Override
        public CompoundTag m_7176_(CompoundTag out) {
            out.m_128365_("Players", players);
            out.m_128365_("World", world);
            return out;
        }
    }
}
