// Stand-in for Minecraft's MobSpawnType (not the real class): why a mob is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, CONVERSION, SPAWN_EGG, PATROL
}
