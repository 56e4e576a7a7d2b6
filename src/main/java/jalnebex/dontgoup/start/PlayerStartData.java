package jalnebex.dontgoup.start;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-server multi-start state. Records each player that has been sent to a pocket region,
 * along with the chunk-center of their pocket. New players are only sent to a region whose
 * center is at least a minimum distance from every already-claimed center.
 */
public class PlayerStartData extends SavedData {

	/**
	 * Key under which this state is saved with the level's data storage, kept apart from the
	 * shared-cavern state.
	 */
	public static final String NAME = "dontgoup_player_starts";

	/**
	 * One packed pocket center per player; a repeat markStarted for the same player replaces the
	 * old center.
	 */
	private final Map<UUID, Long> centers = new HashMap<>();
	
	public static PlayerStartData create() {
		return new PlayerStartData();
	}

	public static PlayerStartData load(CompoundTag tag) {
		PlayerStartData data = new PlayerStartData();
		// 9 = list tag, 10 = compound tag, 11 = int array tag
		if (tag.m_128425_("starts", 9)) {
			ListTag list = tag.m_128437_("starts", 10);
			// New Format
			for (int i = 0; i < list.size(); i++) {
				CompoundTag entry = list.m_128728_(i);
				data.centers.put(entry.m_128342_("uuid"), entry.m_128454_("center"));
			}
		} else {
			// Migration from the old startedUuids + parallel centers long[]
			ListTag ids = tag.m_128437_("startedUuids", 11);
			long[] oldCenters = tag.m_128467_("centers");
			for (int i = 0; i < ids.size(); i++) {
				UUID id = NbtUtils.m_129233_(ids.get(i));
				// Old saves whose centers array is shorter than the id list still mark the extra
				// players as started, with the fixed default position as their center.
				long c = i < oldCenters.length ? oldCenters[i] : BlockPos.f_121853_.m_121878_();
				data.centers.put(id, c);
			}
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (Map.Entry<UUID, Long> e : centers.entrySet()) {
			CompoundTag entry = new CompoundTag();
			entry.m_128362_("uuid", e.getKey());
			entry.m_128356_("center", e.getValue());
			list.add(entry);
		}
		tag.m_128365_("starts", list);
		return tag;
	}

	public boolean hasStarted(UUID id) {
		return centers.containsKey(id);
	}

	/** Record a claimed pocket center for a newly-started player and mark dirty. */
	public void markStarted(UUID id, BlockPos center) {
		centers.put(id, center.m_121878_());
		m_77762_();
	}
	
	/** Forget a player's start so they can begin again. */
	public boolean clearStarted(UUID id) {
		// Only marks dirty when an entry was really removed; unknown players give false.
		if (centers.remove(id) != null) {
			m_77762_();
			return true;
		}
		return false;
	}

	/** A player's claimed pocket center, or null if they have not started. */
	public BlockPos getCenter(UUID id) {
		Long c = centers.get(id);
		return c == null ? null : BlockPos.m_122022_(c);
	}

	/** True if {@code pos} is within {@code minSeparation} blocks of any claimed center. */
	public boolean tooClose(BlockPos pos, int minSeparation) {
		// Widened to long before squaring so a large separation cannot overflow int, e.g. 50000
		// squared is 2,500,000,000.
		long sepSq = (long) minSeparation * minSeparation;
		for (long packed : centers.values()) {
			BlockPos c = BlockPos.m_122022_(packed);
			long dx = pos.m_123341_() - c.m_123341_();
			long dz = pos.m_123343_() - c.m_123343_();
			// Only x and z count, and the test is strict: with minSeparation 256, a center 200
			// east and 150 south gives 40000 + 22500 = 62500 < 65536, too close; exactly 256 away
			// is allowed.
			if (dx * dx + dz * dz < sepSq) {
				return true;
			}
		}
		return false;
	}
	
	public static PlayerStartData get(ServerLevel level) {
		return level.m_8895_().m_164861_(PlayerStartData::load, PlayerStartData::create, NAME);
	}
}
