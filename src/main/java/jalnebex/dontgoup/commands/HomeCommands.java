/*
 * Registers the /spawn, /sethome, /home, /join, /joinme, /accept and /deny commands and sends each
 * to a handler that first resolves the calling player. /spawn and /home work out a destination and
 * hand it to TeleportManager.request, which owns the warmup and cooldown. /sethome writes to the
 * HomeData kept with the overworld. /join and /joinme record a request in JoinRequests, which
 * /accept and /deny later resolve. Each handler returns 1 to the dispatcher on success and 0 when
 * it stops early.
 */
package jalnebex.dontgoup.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * /spawn, /sethome, /home, and the cross-player join system:
 *   /join <player>  → ask to teleport to that player; they accept/deny in chat
 *   /joinme <player> → invite that player to teleport to you
 *   /accept /deny → answer the pending incoming request
 * All teleports go through TeleportManager (warmup + move-cancel + cooldown).
 */
public class HomeCommands {

    @SubscribeEvent
    public void onRegister(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("spawn")
                .executes(ctx -> spawn(ctx.getSource())));
        event.getDispatcher().register(Commands.m_82127_("sethome")
                .executes(ctx -> setHome(ctx.getSource())));
        event.getDispatcher().register(Commands.m_82127_("home")
                .executes(ctx -> home(ctx.getSource())));
        // The argument's name "target" must match the name read back in executes. Its value
        // arrives as a single ServerPlayer.
        event.getDispatcher().register(Commands.m_82127_("join")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(ctx -> join(ctx.getSource(), EntityArgument.m_91474_(ctx, "target")))));
        event.getDispatcher().register(Commands.m_82127_("joinme")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(ctx -> joinme(ctx.getSource(), EntityArgument.m_91474_(ctx, "target")))));
        event.getDispatcher().register(Commands.m_82127_("accept")
                .executes(ctx -> {
                    ServerPlayer p = player(ctx.getSource());
                    // Short-circuits for a non-player source, which has already been sent the
                    // players_only error by player(). Otherwise the result reports whether a
                    // pending request was found for this player.
                    return p != null && JoinRequests.accept(p) ? 1 : 0;
                }));
        event.getDispatcher().register(Commands.m_82127_("deny")
                .executes(ctx -> {
                    ServerPlayer p = player(ctx.getSource());
                    return p != null && JoinRequests.deny(p) ? 1 : 0;
                }));
    }

    private static int join(CommandSourceStack source, ServerPlayer target) {
        ServerPlayer player = player(source);
        if (player == null) return 0;
        // Players are compared by UUID, so a player naming themselves is refused before any
        // request is stored.
        if (player.m_20148_().equals(target.m_20148_())) {
            player.m_213846_(Component.m_237115_("chat.dontgoup.join.self").m_130940_(ChatFormatting.RED));
            return 0;
        }
        // The caller is the one who moves in a /join, so the caller's warmup and cooldown are
        // checked here; joinme below does not call checkReady.
        if (!checkReady(player)) return 0;
        JoinRequests.add(player, target, false);
        return 1;
    }

    private static int joinme(CommandSourceStack source, ServerPlayer target) {
        ServerPlayer player = player(source);
        if (player == null) return 0;
        if (player.m_20148_().equals(target.m_20148_())) {
            player.m_213846_(Component.m_237115_("chat.dontgoup.join.self").m_130940_(ChatFormatting.RED));
            return 0;
        }
        JoinRequests.add(player, target, true);
        return 1;
    }

    /**
     * Turns a non-player source into null after sending it an error, instead of letting the
     * exception escape. Every caller must null-check the result before use.
     */
    private static ServerPlayer player(CommandSourceStack source) {
        try {
            return source.m_81375_();
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237115_("chat.dontgoup.players_only"));
            return null;
        }
    }

    /**
     * Refuses while a warmup is still counting down, and during the post-teleport cooldown. The
     * cooldown message shows the rounded-up seconds, for example 15 ticks left shows 1.
     */
    private static boolean checkReady(ServerPlayer player) {
        if (TeleportManager.isPending(player.m_20148_())) {
            player.m_213846_(Component.m_237115_("chat.dontgoup.tp.pending").m_130940_(ChatFormatting.RED));
            return false;
        }
        int cd = TeleportManager.remainingCooldownSeconds(player.m_20148_());
        if (cd > 0) {
            player.m_213846_(Component.m_237110_("chat.dontgoup.tp.cooldown", cd).m_130940_(ChatFormatting.RED));
            return false;
        }
        return true;
    }

    private static int spawn(CommandSourceStack source) {
        ServerPlayer player = player(source);
        if (player == null || !checkReady(player)) return 0;
        // The destination is the overworld spawn block, shifted 0.5 on x and z to its centre, with
        // y unchanged. It uses the overworld's own angle value as yaw and a pitch of 0.
        ServerLevel overworld = source.m_81377_().m_129783_();
        BlockPos spawn = overworld.m_220360_();
        TeleportManager.request(player, overworld,
                spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                overworld.m_220361_(), 0.0F);
        return 1;
    }

    private static int setHome(CommandSourceStack source) {
        ServerPlayer player = player(source);
        if (player == null) return 0;
        // Homes are always stored with the overworld, so a home set in any dimension goes into the
        // same store. The new home replaces any earlier one for this UUID. No readiness check
        // applies, because nothing moves.
        HomeData data = HomeData.get(source.m_81377_().m_129783_());
        data.setHome(player.m_20148_(), new HomeData.Home(player.m_9236_().m_46472_(), player.m_20183_(),
                player.m_146908_(), player.m_146909_()));
        player.m_213846_(Component.m_237115_("chat.dontgoup.home.set").m_130940_(ChatFormatting.AQUA));
        return 1;
    }

    private static int home(CommandSourceStack source) {
        ServerPlayer player = player(source);
        if (player == null || !checkReady(player)) return 0;
        HomeData data = HomeData.get(source.m_81377_().m_129783_());
        HomeData.Home home = data.getHome(player.m_20148_());
        if (home != null) {
            // The lookup yields null when the saved dimension is not available on this server. The
            // code then falls through to the fallback chain instead of failing.
            ServerLevel level = source.m_81377_().m_129880_(home.dimension);
            if (level != null) {
                TeleportManager.request(player, level,
                        home.pos.m_123341_() + 0.5, home.pos.m_123342_(), home.pos.m_123343_() + 0.5,
                        home.yaw, home.pitch);
                return 1;
            }
        }
        // Fallback chain: respawn point → world spawn, when no home is set or its level isn't loaded.
        BlockPos respawn = player.m_8961_();
        // Null when the player has no respawn point, which skips straight to world spawn.
        if (respawn != null) {
            ServerLevel level = source.m_81377_().m_129880_(player.m_8963_());
            if (level != null) {
                player.m_213846_(Component.m_237115_("chat.dontgoup.home.fallback").m_130940_(ChatFormatting.GRAY));
                TeleportManager.request(player, level,
                        respawn.m_123341_() + 0.5, respawn.m_123342_(), respawn.m_123343_() + 0.5,
                        player.m_8962_(), 0.0F);
                return 1;
            }
        }
        // This is the last resort, so /home always returns 1 once the player has passed
        // checkReady.
        ServerLevel overworld = source.m_81377_().m_129783_();
        BlockPos spawn = overworld.m_220360_();
        player.m_213846_(Component.m_237115_("chat.dontgoup.home.fallback").m_130940_(ChatFormatting.GRAY));
        TeleportManager.request(player, overworld,
                spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                overworld.m_220361_(), 0.0F);
        return 1;
    }
}
