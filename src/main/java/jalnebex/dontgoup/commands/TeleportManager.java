/*
 * Tracks teleport warmups and post-teleport cooldowns in two static maps keyed by player UUID.
 * request either teleports at once or stores a Pending that records where the player stood. At the
 * end of each server tick, every cooldown is counted down; then each pending teleport is cancelled
 * if the player moved more than half a block, or carried out when its ticks run out, which starts
 * the cooldown. Damage cancels a pending teleport, and logout drops it. Command handlers are
 * expected to consult isPending and remainingCooldownSeconds before calling request.
 */
package jalnebex.dontgoup.commands;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.config.ConfigSetup;

/**
 * Manages warmup timers for teleport commands (/spawn, /home, /join). A player who moves or gets
 * hurt before the warmup expires has their pending teleport cancelled.
 */
public class TeleportManager {

    /**
     * The start coordinates are taken from the player when the Pending is built, at request time,
     * and movement is measured against them.
     */
    private static class Pending {
        final ServerLevel level;
        final double x, y, z;
        final float yaw, pitch;
        final double startX, startY, startZ;
        int ticksLeft;

        Pending(ServerLevel level, double x, double y, double z, float yaw, float pitch,
                ServerPlayer player, int ticksLeft) {
            this.level = level;
            this.x = x; this.y = y; this.z = z;
            this.yaw = yaw; this.pitch = pitch;
            this.startX = player.m_20185_(); this.startY = player.m_20186_(); this.startZ = player.m_20189_();
            this.ticksLeft = ticksLeft;
        }
    }

    private static final Map<UUID, Pending> PENDING = new HashMap<>();
    /** Post-teleport cooldown: remaining ticks until a player can teleport again. */
    private static final Map<UUID, Integer> COOLDOWN = new HashMap<>();

    /** Seconds left on a player's post-teleport cooldown (0 = ready to use). */
    public static int remainingCooldownSeconds(UUID id) {
        // A player with no entry counts as 0 ticks. For example, 21 ticks left gives (21+19)/20 =
        // 2 seconds.
        int ticks = COOLDOWN.getOrDefault(id, 0);
        return (ticks + 19) / 20; // round up so "0.5s" shows as 1, never 0 while blocked
    }

    /** @return true if this player has a teleport currently counting down. */
    public static boolean isPending(UUID id) {
        return PENDING.containsKey(id);
    }

    /** Queue (or execute) a teleport with warmup. Runs instantly if warmup <= 0. */
    public static void request(ServerPlayer player, ServerLevel level,
                               double x, double y, double z, float yaw, float pitch) {
        // Converts configured seconds to ticks at 20 per second. A value of 0 or less takes the
        // instant path.
        int warmupTicks = ConfigSetup.teleportWarmupSeconds.get() * 20;
        if (warmupTicks <= 0) {
            player.m_8999_(level, x, y, z, yaw, pitch);
            startCooldown(player.m_20148_());
            player.m_213846_(Component.m_237115_("chat.dontgoup.tp.done").m_130940_(ChatFormatting.AQUA));
            return;
        }
        // put replaces any warmup this player already had.
        PENDING.put(player.m_20148_(), new Pending(level, x, y, z, yaw, pitch, player, warmupTicks));
        player.m_213846_(Component.m_237110_("chat.dontgoup.tp.warmup",
                ConfigSetup.teleportWarmupSeconds.get()).m_130940_(ChatFormatting.GRAY));
    }

    private static void startCooldown(UUID id) {
        int cooldownTicks = ConfigSetup.teleportCooldownSeconds.get() * 20;
        // A cooldown of 0 or less stores nothing, so remainingCooldownSeconds keeps returning 0.
        if (cooldownTicks > 0) COOLDOWN.put(id, cooldownTicks);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Tick down cooldowns regardless of pending warmups so they expire on time.
        Iterator<Map.Entry<UUID, Integer>> cd = COOLDOWN.entrySet().iterator();
        while (cd.hasNext()) {
            Map.Entry<UUID, Integer> e = cd.next();
            // An entry holding 1 is removed on this tick instead of being stored as 0.
            int v = e.getValue() - 1;
            if (v <= 0) cd.remove(); else e.setValue(v);
        }
        if (PENDING.isEmpty()) return;
        Iterator<Map.Entry<UUID, Pending>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Pending> entry = it.next();
            Pending p = entry.getValue();
            // The player is looked up by UUID each tick; if they are offline, the entry is dropped
            // without a message.
            ServerPlayer player = event.getServer().m_6846_().m_11259_(entry.getKey());
            if (player == null) {
                it.remove();
                continue;
            }
            // Displacement is measured from the start position, not from the last tick, so small
            // drifts add up toward the limit.
            double dx = player.m_20185_() - p.startX;
            double dy = player.m_20186_() - p.startY;
            double dz = player.m_20189_() - p.startZ;
            if (dx * dx + dy * dy + dz * dz > 0.25) { // moved more than 0.5 blocks
                it.remove();
                player.m_213846_(Component.m_237115_("chat.dontgoup.tp.cancelled").m_130940_(ChatFormatting.RED));
                continue;
            }
            // With a 3-second warmup, ticksLeft starts at 60, and the teleport happens on the 60th
            // end-of-tick.
            p.ticksLeft--;
            if (p.ticksLeft <= 0) {
                it.remove();
                player.m_213846_(Component.m_237115_("chat.dontgoup.tp.now").m_130940_(ChatFormatting.GRAY));
                player.m_8999_(p.level, p.x, p.y, p.z, p.yaw, p.pitch);
                startCooldown(player.m_20148_());
                player.m_213846_(Component.m_237115_("chat.dontgoup.tp.done").m_130940_(ChatFormatting.AQUA));
            }
        }
    }

    @SubscribeEvent
    public void onHurt(LivingHurtEvent event) {
        // Any hurt event on a player cancels the pending teleport, whatever the amount.
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        Pending removed = PENDING.remove(player.m_20148_());
        if (removed != null) {
            player.m_213846_(Component.m_237115_("chat.dontgoup.tp.cancelled").m_130940_(ChatFormatting.RED));
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // No message is sent because the player is leaving; any cooldown entry stays and keeps
        // ticking down.
        PENDING.remove(event.getEntity().m_20148_());
    }
}
