// Stand-in for Minecraft's SpawnPlacements (not the real class): per entity type spawn rule, filled from Forge's SpawnPlacementRegisterEvent.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

public class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPredicate<?>> RULES = new HashMap<>();

    public enum Type { ON_GROUND }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    /** Sets, or combines with the existing rule by AND/OR, the type's spawn rule (placement kind and heightmap not kept). */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate,
                                                   SpawnPlacementRegisterEvent.Operation op) {
        SpawnPredicate<T> prev = (SpawnPredicate<T>) RULES.get(type);
        SpawnPredicate<T> rule = predicate;
        if (prev != null && op == SpawnPlacementRegisterEvent.Operation.AND) rule = (t, l, r, p, rnd) -> prev.test(t, l, r, p, rnd) && predicate.test(t, l, r, p, rnd);
        if (prev != null && op == SpawnPlacementRegisterEvent.Operation.OR) rule = (t, l, r, p, rnd) -> prev.test(t, l, r, p, rnd) || predicate.test(t, l, r, p, rnd);
        RULES.put(type, rule);
    }

    /** The type's registered rule at pos; true when it has none. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> rule = (SpawnPredicate<T>) RULES.get(type);
        return rule == null || rule.test(type, level, reason, pos, random);
    }
}
