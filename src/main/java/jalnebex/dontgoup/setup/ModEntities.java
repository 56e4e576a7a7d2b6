/*
 * Declares the mod's nine entity types as deferred entries on Registration.ENTITIES and supplies
 * the server-side data the living ones need: attribute sets and spawn-placement rules. The builder
 * lambdas run only when the entity registry fires, so get() on these fields is valid only after
 * that. registerAttributes and registerSpawnPlacements take the matching Forge events and call
 * get(), so they depend on that registration having happened. Both spawn predicates reject a
 * position that fails level.m_45527_ before handing over to a Monster check.
 */
package jalnebex.dontgoup.setup;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.registries.RegistryObject;

import jalnebex.dontgoup.entities.Abominaball;
import jalnebex.dontgoup.entities.Abominabola;
import jalnebex.dontgoup.entities.CorruptedSnowball;
import jalnebex.dontgoup.entities.IcyCreeper;
import jalnebex.dontgoup.entities.IcySkeleton;
import jalnebex.dontgoup.entities.IcySpider;
import jalnebex.dontgoup.entities.IcyStray;
import jalnebex.dontgoup.entities.IcyZombie;
import jalnebex.dontgoup.entities.IcyZombieVillager;

public class ModEntities {

    /**
     * Each entry gives the builder a factory and a MobCategory, then a float pair and an int, and
     * ends with m_20712_ on a string that is the registry name with the dontgoup: prefix.
     */
    public static final RegistryObject<EntityType<IcyZombie>> ICY_ZOMBIE =
            Registration.ENTITIES.register("icy_zombie", () ->
                    EntityType.Builder.m_20704_(IcyZombie::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("dontgoup:icy_zombie"));

    public static final RegistryObject<EntityType<IcySkeleton>> ICY_SKELETON =
            Registration.ENTITIES.register("icy_skeleton", () ->
                    EntityType.Builder.m_20704_(IcySkeleton::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.99F).m_20702_(8).m_20712_("dontgoup:icy_skeleton"));

    public static final RegistryObject<EntityType<IcySpider>> ICY_SPIDER =
            Registration.ENTITIES.register("icy_spider", () ->
                    EntityType.Builder.m_20704_(IcySpider::new, MobCategory.MONSTER)
                            .m_20699_(1.4F, 0.9F).m_20702_(8).m_20712_("dontgoup:icy_spider"));

    public static final RegistryObject<EntityType<IcyStray>> ICY_STRAY =
            Registration.ENTITIES.register("icy_stray", () ->
                    EntityType.Builder.m_20704_(IcyStray::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.99F).m_20702_(8).m_20712_("dontgoup:icy_stray"));

    public static final RegistryObject<EntityType<IcyCreeper>> ICY_CREEPER =
            Registration.ENTITIES.register("icy_creeper", () ->
                    EntityType.Builder.m_20704_(IcyCreeper::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.7F).m_20702_(8).m_20712_("dontgoup:icy_creeper"));

    public static final RegistryObject<EntityType<IcyZombieVillager>> ICY_ZOMBIE_VILLAGER =
            Registration.ENTITIES.register("icy_zombie_villager", () ->
                    EntityType.Builder.m_20704_(IcyZombieVillager::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("dontgoup:icy_zombie_villager"));

    /**
     * The two Abominaball types use larger values than the icy mobs: 6.0/6.0 with 16 here and
     * 1.5/1.5 with 12 for ABOMINABOLA, against 8 for each icy mob.
     */
    public static final RegistryObject<EntityType<Abominaball>> ABOMINABALL =
            Registration.ENTITIES.register("abominaball", () ->
                    EntityType.Builder.m_20704_(Abominaball::new, MobCategory.MONSTER)
                            .m_20699_(6.0F, 6.0F).m_20702_(16).m_20712_("dontgoup:abominaball"));

    public static final RegistryObject<EntityType<Abominabola>> ABOMINABOLA =
            Registration.ENTITIES.register("abominabola", () ->
                    EntityType.Builder.m_20704_(Abominabola::new, MobCategory.MONSTER)
                            .m_20699_(1.5F, 1.5F).m_20702_(12).m_20712_("dontgoup:abominabola"));

    /**
     * This is the only MISC type and the only chain that adds m_20717_(10). The explicit
     * <CorruptedSnowball> type argument fixes the builder's type, so the constructor reference is
     * resolved against CorruptedSnowball.
     */
    public static final RegistryObject<EntityType<CorruptedSnowball>> CORRUPTED_SNOWBALL =
            Registration.ENTITIES.register("corrupted_snowball", () ->
                    EntityType.Builder.<CorruptedSnowball>m_20704_(CorruptedSnowball::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10)
                            .m_20712_("dontgoup:corrupted_snowball"));

    /**
     * Every MONSTER type gets an attribute set here, built from a static method on its class and
     * finished with m_22265_; CORRUPTED_SNOWBALL has no entry. IcyStray calls the same-named
     * method as IcySkeleton, and IcyZombieVillager the same one as IcyZombie.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ICY_ZOMBIE.get(), IcyZombie.m_34328_().m_22265_());
        event.put(ICY_SKELETON.get(), IcySkeleton.m_32166_().m_22265_());
        event.put(ICY_SPIDER.get(), IcySpider.m_33815_().m_22265_());
        event.put(ICY_STRAY.get(), IcyStray.m_32166_().m_22265_());
        event.put(ICY_CREEPER.get(), IcyCreeper.m_32318_().m_22265_());
        event.put(ICY_ZOMBIE_VILLAGER.get(), IcyZombieVillager.m_34328_().m_22265_());
        event.put(ABOMINABALL.get(), Abominaball.createAttributes().m_22265_());
        event.put(ABOMINABOLA.get(), Abominabola.createAttributes().m_22265_());
    }

    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Operation.AND means each predicate here must pass along with any placement check already
        // registered for the type, instead of replacing it. Seven of the eight MONSTER types get a
        // rule; ICY_ZOMBIE_VILLAGER gets none here.
        event.register(ICY_ZOMBIE.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkIcySpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ICY_SKELETON.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkIcySpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ICY_SPIDER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkIcySpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ICY_STRAY.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkIcySpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ICY_CREEPER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkIcySpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ABOMINABALL.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkAbominaballSpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ABOMINABOLA.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkAbominaballSpawn,
                SpawnPlacementRegisterEvent.Operation.AND);
    }

    /**
     * Shared by the five icy mobs registered above. A position that fails level.m_45527_(pos) is
     * rejected at once; otherwise the answer comes from Monster.m_219013_ with the same arguments.
     */
    private static boolean checkIcySpawn(EntityType<? extends Monster> type,
                                          ServerLevelAccessor level,
                                          MobSpawnType reason,
                                          BlockPos pos, RandomSource random) {
        if (!level.m_45527_(pos)) return false;
        return Monster.m_219013_(type, level, reason, pos, random);
    }

    /**
     * Shared by Abominaball and Abominabola. It applies the same m_45527_ gate as checkIcySpawn,
     * but finishes with Monster.m_217057_ rather than m_219013_.
     */
    private static boolean checkAbominaballSpawn(EntityType<? extends Monster> type,
                                                  ServerLevelAccessor level,
                                                  MobSpawnType reason,
                                                  BlockPos pos, RandomSource random) {
        if (!level.m_45527_(pos)) return false;
        // Because of this explicit test, a PEACEFUL level never passes this predicate, whatever
        // the following Monster check would return.
        if (level.m_46791_() == Difficulty.PEACEFUL) return false;
        return Monster.m_217057_(type, level, reason, pos, random);
    }

    /**
     * Calling this empty method forces the class to initialise, which runs every ENTITIES.register
     * call above. The entries exist only once some code has touched this class before the registry
     * fires.
     */
    public static void init() {}
}
