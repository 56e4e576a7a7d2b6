package jalnebex.dontgoup.start;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.config.ConfigSetup;

/**
 * Builds the starter cavern: a stone-walled dome of air above a small grass-and-dirt island,
 * optionally with a chest of starting items. Also places players there on first login and
 * on respawn when they have no respawn point of their own.
 */
public class StarterCavern {

	/**
	 * Player persistent tag so the shared-cavern teleport happens at most once per player.
	 */
	private static final String TAG_PLACED = "dgu_started";

	private static final int PLATFORM_RADIUS = 7;
	/**
	 * Public because per-player pocket centers are placed at this height too.
	 */
	public static final int PLATFORM_Y = 30;
	private static final int DOME_RADIUS = 10;

	// World load / login bootstrap

	@SubscribeEvent
	public void onLevelLoad(LevelEvent.Load event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		// The generated flag below limits this to one build per world.
		if (level.m_46472_() != Level.f_46428_ || !ConfigSetup.starterCavernOnWorldLoad.get()) {
			return;
		}
		StarterData data = get(level);
		if (data.isGenerated()) {
			return;
		}
		BlockPos center = new BlockPos(0, PLATFORM_Y, 0);
		// The shared cavern gets the chest only when per-player starts are off; per-player pockets
		// get theirs through generate.
		build(level, center, !ConfigSetup.perPlayerStart.get());
		// The spawn is one block above the grass top, which sits at PLATFORM_Y.
		BlockPos spawn = center.m_7494_();
		level.m_8733_(spawn, 0.0F);
		data.markGenerated(spawn);
	}

	@SubscribeEvent
	public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		ServerLevel overworld = player.f_8924_.m_129783_();

		// Global auto-teleport
		
		if (!player.getPersistentData().m_128471_(TAG_PLACED)) {
			// The tag is set before the cavern check, so a player who first logs in while no
			// cavern exists is never moved later.
			player.getPersistentData().m_128379_(TAG_PLACED, true);
			StarterData data = get(overworld);
			if (ConfigSetup.starterCavernOnWorldLoad.get() && data.isGenerated()) {
				teleport(player, overworld, data.getSpawn());
			}
		}
		// Per-player start offer
		if (ConfigSetup.perPlayerStart.get()) {
			PlayerStartData starts = PlayerStartData.get(overworld);
			if (!starts.hasStarted(player.m_20148_())) {
				player.m_213846_(startPrompt());
			} else if (player.m_8961_() != null && player.m_8963_() == Level.f_46428_
					&& BlockPos.f_121853_.equals(starts.getCenter(player.m_20148_()))) {
				// A started player migrated with the default center (see PlayerStartData.load)
				// and an overworld respawn point has that center replaced by the block below it,
				// which also moves their separation circle and respawn pocket.
				starts.markStarted(player.m_20148_(), player.m_8961_().m_7495_());
			}
		}
	}

	@SubscribeEvent
	public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		// End-credit respawns and players with their own respawn point are left where the game
		// puts them.
		if (event.isEndConquered() || !(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		
		if (player.m_8961_() != null) {
			return;
		}
		
		ServerLevel overworld = player.f_8924_.m_129783_();

		// Per-player respawn
		if (ConfigSetup.perPlayerStart.get()) {
			BlockPos center = PlayerStartData.get(overworld).getCenter(player.m_20148_());
			if (center != null) {
				// Respawn at the nearest clear spot around the pocket center.
				BlockPos spawn = findClearSpawn(overworld, center);
				teleport(player, overworld, spawn);
				player.m_9158_(overworld.m_46472_(), spawn, 0.0F, true, false);
				return;
			}
		}
		// Global shared-start respawn
		StarterData data = get(overworld);
		if (ConfigSetup.starterCavernOnWorldLoad.get() && data.isGenerated()) {
			teleport(player, overworld, data.getSpawn());
		}
	}

	// Lightweight expanding search for the first 2-block-tall air column with
	// non-air ground, moving outward from the pocket center.
	private static BlockPos findClearSpawn(ServerLevel level, BlockPos center) {
		// Rings of growing square radius: r = 0 checks only the center column, r = 1 the 8 cells
		// around it, and only ring-edge cells are tested.
		for (int r = 0; r <= PLATFORM_RADIUS; r++) {
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					if (Math.max(Math.abs(dx), Math.abs(dz)) != r) {
						continue;
					}
					BlockPos feet = new BlockPos(center.m_123341_() + dx, center.m_123342_() + 1, center.m_123343_() + dz);
					if (level.m_8055_(feet).m_60795_() && level.m_8055_(feet.m_7494_()).m_60795_()
							&& !level.m_8055_(feet.m_7495_()).m_60795_()) {
						return feet;
					}
				}
			}
		}
		// Fallback when no ring up to PLATFORM_RADIUS has a clear column, whatever occupies that
		// spot.
		return center.m_7494_();
	}
	
	public static MutableComponent startPrompt() {
		MutableComponent button = Component.m_237113_("[ Begin Your Descent ]")
				.m_130938_(style -> style.m_131140_(ChatFormatting.AQUA).m_131136_(true)
						.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dontgoup start")));
		return Component.m_237113_("")
				.m_7220_(Component.m_237115_("chat.dontgoup.start_prompt").m_130940_(ChatFormatting.GRAY))
				.m_7220_(Component.m_237113_(" ")).m_7220_(button);
	}
	
	public static void teleport(ServerPlayer player, ServerLevel level, BlockPos pos) {
		// Adding 0.5 puts the player in the middle of the block; current yaw and pitch are kept.
		player.m_8999_(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
	}

	public static BlockPos generate(ServerLevel level, BlockPos center) {
		build(level, center, true);
		return center.m_7494_();
	}

	// ======================================================================
	// Build
	// ======================================================================

	private static StarterData get(ServerLevel level) {
		return level.m_8895_().m_164861_(StarterData::load, StarterData::create, StarterData.NAME);
	}
	
	/**
	 *  Carve the starter cavern around {@code center}: an air dome walled with stone, nearby liquids
	 *  replaced with stone, and a grass-topped dirt island beneath. With {@code withKit} true a chest
	 *  of starting items is placed on the island.
	 */
	private static void build(ServerLevel level, BlockPos center, boolean withKit) {
	    int cx = center.m_123341_(), cy = center.m_123342_(), cz = center.m_123343_();
	    BlockState stone = Blocks.f_50069_.m_49966_();

	    // 1) Hollow out a half-sphere of air above the platform, remembering every carved cell.
	    LongSet dome = new LongOpenHashSet();
	    for (int dx = -DOME_RADIUS; dx <= DOME_RADIUS; dx++) {
	        for (int dy = 0; dy <= DOME_RADIUS; dy++) {
	            for (int dz = -DOME_RADIUS; dz <= DOME_RADIUS; dz++) {
	                // Cells exactly DOME_RADIUS away are included; with the +1 offset the dome
	                // spans cy + 1 to cy + 11, leaving the grass layer at cy uncarved.
	                if (dx * dx + dy * dy + dz * dz <= (long) DOME_RADIUS * DOME_RADIUS) {
	                    BlockPos pos = new BlockPos(cx + dx, cy + 1 + dy, cz + dz);
	                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
	                    // Every carved cell is remembered so steps 2 and 3 never overwrite the
	                    // air.
	                    dome.add(pos.m_121878_());
	                }
	            }
	        }
	    }

	    // 2) Wall in the dome: each neighbouring cell outside it that holds liquid or is not
	    // a solid block becomes stone.
	    for (long packed : dome) {
	        BlockPos pos = BlockPos.m_122022_(packed);
	        for (Direction dir : Direction.values()) {
	            BlockPos next = pos.m_121945_(dir);
	            if (dome.contains(next.m_121878_())) {
	                continue;
	            }
	            BlockState state = level.m_8055_(next);
	            if (state.m_60819_().m_76178_() && state.m_60804_(level, next)) {
	                continue;
	            }
	            // This can also turn the grass at cy into stone; step 4 runs afterwards and lays
	            // the island back over it.
	            level.m_7731_(next, stone, 2);
	        }
	    }

	    // 3) Replace any liquid in a box around the cavern with stone so nothing can flow in.
	    int margin = 3;
	    BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos();
	    for (int dx = -DOME_RADIUS - margin; dx <= DOME_RADIUS + margin; dx++) {
	        for (int dz = -DOME_RADIUS - margin; dz <= DOME_RADIUS + margin; dz++) {
	            // Heights cy - 10 to cy + 14: the island bottom at cy - 7 and the dome top at cy +
	            // 11, each with the 3-block margin.
	            for (int dy = -PLATFORM_RADIUS - margin; dy <= DOME_RADIUS + margin + 1; dy++) {
	                scan.m_122178_(cx + dx, cy + dy, cz + dz);
	                if (!dome.contains(scan.m_121878_()) && !level.m_8055_(scan).m_60819_().m_76178_()) {
	                    level.m_7731_(scan, stone, 2);
	                }
	            }
	        }
	    }

	    // 4) The island: a grass disc on top, with dirt layers below shrinking by one block each.
	    BlockState grass = Blocks.f_50440_.m_49966_();
	    BlockState dirt = Blocks.f_50493_.m_49966_();
	    // Layer 0 is a radius-7 grass disc at cy; layer 7 is a single dirt block at cy - 7.
	    for (int layer = 0; layer <= PLATFORM_RADIUS; layer++) {
	        int radius = PLATFORM_RADIUS - layer;
	        int y = cy - layer;
	        int radiusSq = radius * radius;
	        for (int dx = -radius; dx <= radius; dx++) {
	            for (int dz = -radius; dz <= radius; dz++) {
	                if (dx * dx + dz * dz <= radiusSq) {
	                    BlockPos pos = new BlockPos(cx + dx, y, cz + dz);
	                    level.m_7731_(pos, layer == 0 ? grass : dirt, 2);
	                }
	            }
	        }
	    }

	    if (withKit) {
	        // Two blocks east of center on top of the grass, inside the dome.
	        BlockPos chestPos = new BlockPos(cx + 2, cy + 1, cz);
	        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH), 2);
	        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
	            fillKit(chest, level.f_46441_);
	        }
	    }
	}

	private static void fillKit(ChestBlockEntity chest, RandomSource random) {
		List<ItemStack> kit = new ArrayList<>(List.of(new ItemStack(Items.f_42427_), new ItemStack(Items.f_42000_, 30),
				new ItemStack(Items.f_42800_, 5),
				PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43605_),
				PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43605_),
				new ItemStack(Items.f_42406_, 16), new ItemStack(Items.f_42499_, 10), new ItemStack(Items.f_41960_)));
	    int size = chest.m_6643_();
	    // Scatter the items across random slots.
	    List<Integer> slots = new ArrayList<>();
	    for (int i = 0; i < size; i++) slots.add(i);
	    // Shuffles the slot indices so each kit stack lands in a different random slot; the 8
	    // stacks take the first 8 shuffled slots.
	    for (int i = slots.size() - 1; i > 0; i--) {
	        int j = random.m_188503_(i + 1);
	        Collections.swap(slots, i, j);
	    }
	    for (int i = 0; i < kit.size(); i++) {
	        chest.m_6836_(slots.get(i), kit.get(i));
	    }
	}
}
