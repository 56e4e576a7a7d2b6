/*
 * Registers the /dontgoup command with a "start" branch open to any source and a "reset <target>"
 * branch that needs permission level 2. start checks the per-player config flag, requires a player
 * source, picks a free pocket center with pickCenter, builds a cavern there through StarterCavern,
 * moves the player in, sets their respawn point, and only then records the center in
 * PlayerStartData. reset removes that record so the player can start again. Both branches work on
 * the PlayerStartData saved with the overworld.
 */
package jalnebex.dontgoup.start;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.config.ConfigSetup;

public class StartCommand {
	
	@SubscribeEvent
	public void onRegister(RegisterCommandsEvent event) {

	    event.getDispatcher().register(
	            Commands.m_82127_("dontgoup")
	                    .then(Commands.m_82127_("start")
	                            .executes(ctx -> start(ctx.getSource())))
	                    .then(Commands.m_82127_("reset")
	                            .requires(source -> source.m_6761_(2))
	                            .then(Commands.m_82129_("target", EntityArgument.m_91466_())
	                                    .executes(ctx -> reset(ctx.getSource(),
	                                            EntityArgument.m_91474_(ctx, "target"))))));
	}
	
	private static int reset(CommandSourceStack source, ServerPlayer target) {
	    PlayerStartData data = PlayerStartData.get(source.m_81377_().m_129783_());

	    // clearStarted returns false when the player has no record, so nothing is changed and the
	    // command reports failure with 0.
	    if (!data.clearStarted(target.m_20148_())) {
	        source.m_81352_(Component.m_237110_("chat.dontgoup.reset_none", target.m_5446_()));
	        return 0;
	    }

	    source.m_288197_(() -> Component.m_237110_("chat.dontgoup.reset_done", target.m_5446_())
	            .m_130940_(ChatFormatting.AQUA), true);
	    target.m_213846_(Component.m_237115_("chat.dontgoup.reset_notify")
	            .m_130940_(ChatFormatting.GRAY));
	    target.m_213846_(StarterCavern.startPrompt());
	    return 1;
	}
	
	private static int start(CommandSourceStack source) {
	    if (!ConfigSetup.perPlayerStart.get()) {
	        source.m_81352_(Component.m_237115_("chat.dontgoup.start_disabled"));
	        return 0;
	    }

	    ServerPlayer player;
	    try {
	        player = source.m_81375_();
	    } catch (CommandSyntaxException e) {
	        source.m_81352_(Component.m_237115_("chat.dontgoup.players_only"));
	        return 0;
	    }

	    ServerLevel overworld = source.m_81377_().m_129783_();
	    PlayerStartData data = PlayerStartData.get(overworld);

	    // Sources with permission level 2 skip this check; running start again gives them a new
	    // pocket and markStarted overwrites their old center.
	    if (data.hasStarted(player.m_20148_()) && !source.m_6761_(2)) {
	        source.m_81352_(Component.m_237115_("chat.dontgoup.already_started"));
	        return 0;
	    }

	    BlockPos center = pickCenter(overworld, data);
	    // A null center means every attempt in pickCenter failed; returning here claims nothing
	    // and builds nothing.
	    if (center == null) {
	        source.m_81352_(Component.m_237115_("chat.dontgoup.no_spot"));
	        return 0;
	    }

	    BlockPos spawn = StarterCavern.generate(overworld, center);
	    StarterCavern.teleport(player, overworld, spawn);
	    player.m_9158_(overworld.m_46472_(), spawn, 0.0F, true, false);
	    // The center is recorded only after the cavern is built and the player moved, so the
	    // separation check never counts a pocket that was not made.
	    data.markStarted(player.m_20148_(), center);
	    source.m_288197_(() -> Component.m_237115_("chat.dontgoup.started")
	            .m_130940_(ChatFormatting.AQUA), false);
	    return 1;
	}
	
	/** Random chunk-center in the spread window, far enough from every claimed pocket. */
	private static BlockPos pickCenter(ServerLevel level, PlayerStartData data) {
	    int radius = ConfigSetup.startSpreadRadius.get();
	    int minSeparation = ConfigSetup.startMinSeparation.get();
	    // Converts the block radius to chunks, with at least 1; e.g. radius 1000 gives 62, so
	    // chunk coordinates fall in -62..62.
	    int radiusChunks = Math.max(1, radius / 16);
	    RandomSource random = level.f_46441_;
	    WorldBorder border = level.m_6857_();

	    // At most 48 random tries. A candidate outside the world border or too close to a claimed
	    // center is skipped.
	    for (int i = 0; i < 48; i++) {
	        int cx = random.m_188503_(radiusChunks * 2 + 1) - radiusChunks;
	        int cz = random.m_188503_(radiusChunks * 2 + 1) - radiusChunks;
	        // Centers the pocket in its chunk; e.g. cx = -3 gives x = -48 + 8 = -40.
	        BlockPos center = new BlockPos(cx * 16 + 8, StarterCavern.PLATFORM_Y, cz * 16 + 8);
	        if (!border.m_61937_(center)) {
	            continue;
	        }
	        if (!data.tooClose(center, minSeparation)) {
	            return center;
	        }
	    }
	    return null;
	}
}
