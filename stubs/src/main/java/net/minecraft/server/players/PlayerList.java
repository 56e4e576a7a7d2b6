// Stand-in for Minecraft's PlayerList (not the real class): the logged-in players, operators, login/logout/respawn, players' saved data.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** An offline-mode player: UUID from the name, saved data loaded if any (else at world spawn), added to its level. */
    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        if (m_11259_(id) != null) throw new IllegalStateException(name + " is already logged in");
        CompoundTag saved = playerData().m_128441_(id.toString()) ? playerData().m_128469_(id.toString()) : null;
        ServerLevel level = server.m_129783_();
        if (saved != null) {
            ServerLevel l = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(saved.m_128461_("Dimension"))));
            if (l != null) level = l;
        }
        ServerPlayer player = new ServerPlayer(server, level, name, id);
        if (saved != null) {
            player.m_20258_(saved);
        } else {
            BlockPos spawn = level.m_220360_();
            player.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, level.m_220361_(), 0.0F);
        }
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** PlayerLoggedOutEvent, the player's data kept, then the player leaves its level. */
    public void logout(ServerPlayer player) {
        if (!players.contains(player)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        players.remove(player);
        player.m_146870_();
    }

    /** The dead player comes back at full health at its respawn point (in its respawn dimension) or else the world spawn. */
    public ServerPlayer respawn(ServerPlayer player) {
        ServerLevel level = player.m_8963_() != null ? server.m_129880_(player.m_8963_()) : null;
        BlockPos pos = level != null ? player.m_8961_() : null;
        float yaw = player.m_8962_();
        if (pos == null) {
            level = server.m_129783_();
            pos = level.m_220360_();
            yaw = level.m_220361_();
        }
        player.respawnAt(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    /** Keeps every online player's data in the world's saved data. */
    public void saveAll() { players.forEach(this::save); }

    private void save(ServerPlayer player) {
        CompoundTag tag = player.m_20240_(new CompoundTag());
        tag.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
        playerData().m_128365_(player.m_20148_().toString(), tag);
        server.hostData().m_77762_();
    }

    private CompoundTag playerData() { return server.hostData().players; }

    /** getPlayer by UUID, null when not online. */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getScoreboardName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() { return Collections.unmodifiableList(players); }

    public void op(ServerPlayer player) { ops.add(player.m_20148_()); }

    public boolean isOp(UUID id) { return ops.contains(id); }
}
