package jalnebex.dontgoup.start;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-world state: whether the starter cavern has already been generated, and where the
 * shared spawn point lies, used to place players on first login and on respawn.
 */
public class StarterData extends SavedData {

	public static final String NAME = "dontgoup_starter";

	private boolean generated = false;

	/**
	 * Stays at the fixed default position until markGenerated; only meaningful while generated is
	 * true.
	 */
	private BlockPos spawn = BlockPos.f_121853_;

	public static StarterData create() {
		return new StarterData();
	}

	public static StarterData load(CompoundTag tag) {
		StarterData data = new StarterData();

		// A missing "generated" entry reads as false, so the cavern is built on the next overworld
		// load.
		data.generated = tag.m_128471_("generated");
		data.spawn = BlockPos.m_122022_(tag.m_128454_("spawn"));

		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_("generated", generated);
		tag.m_128356_("spawn", spawn.m_121878_());

		return tag;
	}

	public boolean isGenerated() {
		return generated;
	}

	public BlockPos getSpawn() {
		return spawn;
	}

	/** Mark the cavern generated and remember its spawn, then mark the data dirty. */
	public void markGenerated(BlockPos spawn) {
		// Called once per world from the level-load handler, after the cavern is built and the
		// shared spawn set.
		this.generated = true;
		this.spawn = spawn;
		m_77762_();
	}
}
