// Stand-in for Minecraft's WorldGenLevel (not the real interface): the level a feature places blocks into.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
