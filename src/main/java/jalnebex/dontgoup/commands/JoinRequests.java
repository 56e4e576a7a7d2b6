/*
 * Holds pending /join and /joinme requests in one static list, oldest first. add replaces any
 * request for the same requester and target pair, tells the requester it was sent, and gives the
 * target a prompt whose buttons run /accept or /deny. accept and deny consume the newest request
 * addressed to the caller; accepting only queues a teleport through TeleportManager. The
 * end-of-tick handler counts every request down and drops it at zero with an expiry notice.
 * Logging out removes every request the player is part of.
 */
package jalnebex.dontgoup.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.config.ConfigSetup;

/**
 * Pending cross-player teleport requests (/join and /joinme). Each entry holds
 * which player gets teleported to which other player once the target accepts.
 * Prompts are clickable chat components, expiring on a timeout, cleared on logout.
 */
public class JoinRequests {

    private static class Request {
        final UUID requester;
        final UUID target;
        final boolean invite; // true = /joinme: target moves to the requester
        /**
         * Set from the configured timeout times 20, so 30 seconds gives 600. It is decremented
         * once per server tick.
         */
        int ticksLeft;
        Request(UUID requester, UUID target, boolean invite, int ticksLeft) {
            this.requester = requester;
            this.target = target;
            this.invite = invite;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * New requests are appended, so the newest sits at the end; takeLatestFor relies on this
     * order.
     */
    private static final List<Request> REQUESTS = new ArrayList<>();

    /** Record a request and send the clickable prompt to the target. */
    public static void add(ServerPlayer requester, ServerPlayer target, boolean invite) {
        int timeout = ConfigSetup.teleportRequestTimeoutSeconds.get();
        // Replace any existing request between the same pair.
        REQUESTS.removeIf(r -> r.requester.equals(requester.m_20148_()) && r.target.equals(target.m_20148_()));
        REQUESTS.add(new Request(requester.m_20148_(), target.m_20148_(), invite, timeout * 20));

        requester.m_213846_(Component.m_237110_("chat.dontgoup.join.sent",
                target.m_5446_(), timeout).m_130940_(ChatFormatting.AQUA));
        target.m_213846_(buildPrompt(requester, invite));
    }

    /**
     * The two buttons run /accept and /deny when clicked. The prompt does not say which request
     * they answer, so they act on the target's newest request.
     */
    private static MutableComponent buildPrompt(ServerPlayer requester, boolean invite) {
        String key = invite ? "chat.dontgoup.join.request_invite" : "chat.dontgoup.join.request";
        MutableComponent accept = Component.m_237113_("[ Accept ]")
                .m_130938_(style -> style.m_131140_(ChatFormatting.GREEN).m_131136_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/accept")));
        MutableComponent deny = Component.m_237113_("[ Deny ]")
                .m_130938_(style -> style.m_131140_(ChatFormatting.RED).m_131136_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/deny")));
        return Component.m_237110_(key, requester.m_5446_()).m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_(" ")).m_7220_(accept)
                .m_7220_(Component.m_237113_(" ")).m_7220_(deny);
    }

    /** Find and remove the most recent incoming request addressed to {@code target}, if any. */
    private static Request takeLatestFor(UUID target) {
        // Scans from the end to find the newest request. For example, if A then B both ask C, C's
        // /accept takes B's request and A's stays pending.
        for (int i = REQUESTS.size() - 1; i >= 0; i--) {
            if (REQUESTS.get(i).target.equals(target)) return REQUESTS.remove(i);
        }
        return null;
    }

    /** @return true if a pending request was accepted and the mover's teleport was requested. */
    public static boolean accept(ServerPlayer target) {
        Request req = takeLatestFor(target.m_20148_());
        if (req == null) {
            target.m_213846_(Component.m_237115_("chat.dontgoup.join.none").m_130940_(ChatFormatting.RED));
            return false;
        }
        // The request is already removed at this point, so an offline requester consumes it and
        // the caller gets the "none" message.
        ServerPlayer requester = target.f_8924_.m_6846_().m_11259_(req.requester);
        if (requester == null) {
            target.m_213846_(Component.m_237115_("chat.dontgoup.join.none").m_130940_(ChatFormatting.RED));
            return false;
        }
        // Normal /join: requester moves to the target. /joinme: the target moves to the requester.
        ServerPlayer mover = req.invite ? target : requester;
        ServerPlayer destOwner = req.invite ? requester : target;
        destOwner.m_213846_(Component.m_237110_("chat.dontgoup.join.incoming",
                mover.m_5446_()).m_130940_(ChatFormatting.AQUA));
        // The destination is the destination owner's position at the moment of acceptance, not at
        // the end of the warmup. The mover keeps their own facing.
        TeleportManager.request(mover, (ServerLevel) destOwner.m_9236_(),
                destOwner.m_20185_(), destOwner.m_20186_(), destOwner.m_20189_(),
                mover.m_146908_(), mover.m_146909_());
        return true;
    }

    /** @return true if a pending request was denied. */
    public static boolean deny(ServerPlayer target) {
        Request req = takeLatestFor(target.m_20148_());
        if (req == null) {
            target.m_213846_(Component.m_237115_("chat.dontgoup.join.none").m_130940_(ChatFormatting.RED));
            return false;
        }
        ServerPlayer requester = target.f_8924_.m_6846_().m_11259_(req.requester);
        // If the requester has gone offline, an empty name fills the message slot, and only the
        // target is told.
        Component requesterName = requester != null ? requester.m_5446_() : Component.m_237113_("");
        target.m_213846_(Component.m_237110_("chat.dontgoup.join.denied_target",
                requesterName).m_130940_(ChatFormatting.GRAY));
        if (requester != null) {
            requester.m_213846_(Component.m_237110_("chat.dontgoup.join.denied_requester",
                    target.m_5446_()).m_130940_(ChatFormatting.RED));
        }
        return true;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Counts only at the end phase, so each request loses exactly one tick per server tick.
        if (event.phase != TickEvent.Phase.END || REQUESTS.isEmpty()) return;
        // Iterating backward keeps remove(i) from shifting entries that have not been visited yet.
        for (int i = REQUESTS.size() - 1; i >= 0; i--) {
            Request req = REQUESTS.get(i);
            // Pre-decrement: a request created with 600 ticks expires on its 600th tick.
            if (--req.ticksLeft <= 0) {
                REQUESTS.remove(i);
                ServerPlayer requester = event.getServer().m_6846_().m_11259_(req.requester);
                if (requester != null) {
                    ServerPlayer target = event.getServer().m_6846_().m_11259_(req.target);
                    Component targetName = target != null ? target.m_5446_() : Component.m_237113_("");
                    requester.m_213846_(Component.m_237110_("chat.dontgoup.join.expired",
                            targetName).m_130940_(ChatFormatting.GRAY));
                }
            }
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getEntity().m_20148_();
        // Removes the requests this player sent and the ones they received.
        REQUESTS.removeIf(r -> r.requester.equals(id) || r.target.equals(id));
    }
}
