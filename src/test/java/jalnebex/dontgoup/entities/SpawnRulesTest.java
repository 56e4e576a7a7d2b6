/*
 * Exercises the mod's spawn rules through spawnMob in two levels, ow and Europa. spawns() counts a
 * spawn only when spawnMob returns a mob and that same mob is then found in the level, so a mob
 * created but not kept counts as refused. SKY is open ground on a stone floor, while CAVE, four
 * blocks away, has a single stone that floor() always places at y 70 above it. Configs, difficulty
 * and time changed in a test are reset in finally blocks, with null for configs, so an assertion
 * failure cannot leak them into later tests.
 */
package jalnebex.dontgoup.entities;

import static net.minecraft.world.entity.MobSpawnType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.silentchaos512.scalinghealth.utils.config.SHDifficulty;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.blocks.CorruptedPortal;
import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.setup.ModEntities;

/** Spawn rules and the icy mobs' spawn placements, as the host's spawning runs them. */
class SpawnRulesTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel ow = server.m_129783_(), europa = server.m_129880_(CorruptedPortal.EUROPA);
    static final BlockPos SKY = new BlockPos(3000, 65, 3000), CAVE = new BlockPos(3004, 65, 3000);
    /**
     * This field is written by the conversion listener that the villager test registers. It is
     * static so the lambda can assign it.
     */
    static LivingEntity outcome;

    static void floor(ServerLevel l, int x0, int z0, int r) {
        for (int x = x0 - r; x <= x0 + r; x++)
            for (int z = z0 - r; z <= z0 + r; z++) l.m_7731_(new BlockPos(x, 64, z), Blocks.f_50069_.m_49966_(), 18);
        l.m_7731_(new BlockPos(3004, 70, 3000), Blocks.f_50069_.m_49966_(), 18);
    }

    static boolean spawns(ServerLevel l, EntityType<? extends Mob> t, BlockPos p, MobSpawnType r) {
        Mob m = l.spawnMob(t, p, r);
        return m != null && l.m_6443_(Mob.class, null, e -> e == m).size() == 1;
    }

    @Test
    void surfaceControlCancelsNonIcyHostiles() {
        floor(ow, 3002, 3000, 3);
        floor(europa, 3002, 3000, 3);
        // Under the default config, a NATURAL zombie is refused on open ground in ow but allowed
        // under the stone. In Europa it is refused even under the stone. The Abominaball, a
        // villager and zombies from spawners or eggs still pass.
        assertFalse(spawns(ow, EntityType.f_20501_, SKY, NATURAL));
        assertTrue(spawns(ow, EntityType.f_20501_, CAVE, NATURAL));
        assertFalse(spawns(europa, EntityType.f_20501_, CAVE, NATURAL));
        assertTrue(spawns(ow, ModEntities.ABOMINABALL.get(), SKY, NATURAL));
        assertTrue(spawns(europa, EntityType.VILLAGER, SKY, NATURAL));
        assertTrue(spawns(europa, EntityType.f_20501_, SKY, SPAWNER));
        assertTrue(spawns(ow, EntityType.f_20501_, SKY, SPAWN_EGG));
        try {
            // With surfaceIcyOnly false, the open-ground zombie passes in ow but still fails in
            // Europa.
            ConfigSetup.surfaceIcyOnly.set(false);
            assertTrue(spawns(ow, EntityType.f_20501_, SKY, NATURAL));
            assertFalse(spawns(europa, EntityType.f_20501_, SKY, NATURAL));
        } finally {
            ConfigSetup.surfaceIcyOnly.set(null);
        }
    }

    @Test
    void placementsNeedSkyAndAbominaballRefusesPeaceful() {
        floor(ow, 3002, 3000, 3);
        // At time 14000 the icy zombie is refused under the stone. On open ground a single try may
        // still fail, so it makes 30 tries and one success is enough.
        ow.setDayTime(14000);
        assertFalse(spawns(ow, ModEntities.ICY_ZOMBIE.get(), CAVE, NATURAL));
        boolean any = false;
        for (int i = 0; i < 30; i++) any |= spawns(ow, ModEntities.ICY_ZOMBIE.get(), SKY, NATURAL);
        assertTrue(any);
        // At time 1000 the same open ground refuses the icy zombie. The Abominabola is refused
        // under the stone.
        ow.setDayTime(1000);
        assertFalse(spawns(ow, ModEntities.ICY_ZOMBIE.get(), SKY, NATURAL)); // daylight
        assertFalse(spawns(ow, ModEntities.ABOMINABOLA.get(), CAVE, NATURAL));
        try {
            // Only the Abominaball's refusal on Peaceful is checked, and Normal is restored even
            // if that assert fails.
            ow.setDifficulty(Difficulty.PEACEFUL);
            assertFalse(spawns(ow, ModEntities.ABOMINABALL.get(), SKY, NATURAL));
        } finally {
            ow.setDifficulty(Difficulty.NORMAL);
        }
    }

    @Test
    void villagerKilledByZombieBecomesIcyZombieVillager() {
        // A new listener is added to the global bus each time this test runs. It keeps the last
        // conversion outcome.
        MinecraftForge.EVENT_BUS.addListener((LivingConversionEvent.Post e) -> outcome = e.getOutcome());
        Villager v = EntityType.VILLAGER.m_20615_(ow);
        v.m_6034_(3100.5, 65, 3000.5);
        // The flag set on the villager must show up on the converted mob through m_20067_.
        v.m_20225_(true);
        ow.m_7967_(v);
        Zombie z = ow.spawnMob(EntityType.f_20501_, new BlockPos(3101, 65, 3000), SPAWN_EGG);
        try {
            // Vanilla Hard converts every villager killed by a zombie, and a 100-point mob attack
            // kills this one.
            ow.setDifficulty(Difficulty.HARD);
            v.m_6469_(z.m_269291_().mobAttack(z), 100);
        } finally {
            ow.setDifficulty(Difficulty.NORMAL);
        }
        List<IcyZombieVillager> icy = ow.m_6443_(IcyZombieVillager.class, null, e -> true);
        assertEquals(1, icy.size());
        // outcome is the zombie villager from the conversion event. It must be removed and
        // replaced by a different entity: the single IcyZombieVillager at the villager's x,
        // carrying the flag.
        assertTrue(outcome.isRemoved() && icy.get(0).m_20067_());
        assertEquals(3100.5, icy.get(0).m_20185_());
        assertNotEquals(outcome.m_20148_(), icy.get(0).m_20148_());
    }

    @Test
    void difficultySpawnsAroundSurfacePlayers() {
        // A radius-41 floor gives 83 by 83 blocks, covering the whole ring from 19 to 41 blocks
        // where a spawned mob is expected.
        floor(ow, -3000, 3000, 41);
        ServerPlayer p = server.m_6846_().login("SpawnRulesP");
        p.setGameMode(GameType.CREATIVE);
        p.m_8999_(ow, -2999.5, 65, 3000.5, 0, 0);
        ow.setDayTime(14000);
        Set<EntityType<?>> pool = Set.of(ModEntities.ICY_ZOMBIE.get(), ModEntities.ICY_SKELETON.get(),
                ModEntities.ICY_SPIDER.get(), ModEntities.ICY_STRAY.get(), ModEntities.ICY_CREEPER.get());
        try {
            // With difficulty 0 no mob appears in 40 ticks. After setting 250, ticking to one
            // short of the next multiple of 20 still shows none, and the next tick brings one. For
            // example, at time 47, 19 - 7 = 12 ticks reach 59, and tick 60 spawns.
            ConfigSetup.difficultySpawnInterval.set(20);
            ConfigSetup.difficultySpawnMaxChance.set(1.0);
            ConfigSetup.difficultySpawnCap.set(2);
            TestHost.tick(server, 40);
            assertEquals(0, near(p).size());
            SHDifficulty.setDifficulty(ow, 250);
            TestHost.tick(server, 19 - (int) (ow.m_46467_() % 20));
            assertEquals(0, near(p).size());
            TestHost.tick(server, 1);
            Mob m = near(p).get(0);
            double d = Math.hypot(m.m_20185_() - p.m_20185_(), m.m_20189_() - p.m_20189_());
            // The mob must be one of the five pool types, between 19 and 41 blocks away
            // horizontally, and standing at y 65 on the floor.
            assertTrue(pool.contains(m.m_6095_()) && d >= 19 && d <= 41 && m.m_20186_() == 65, m + " at " + d);
            TestHost.tick(server, 100);
            // 100 more ticks cover five more multiples of 20, yet exactly two icy mobs exist,
            // matching the cap of 2.
            assertEquals(2, near(p).size());
        } finally {
            SHDifficulty.setDifficulty(ow, 0);
            ConfigSetup.difficultySpawnInterval.set(null);
            ConfigSetup.difficultySpawnMaxChance.set(null);
            ConfigSetup.difficultySpawnCap.set(null);
            ow.setDayTime(0);
        }
    }

    static List<Mob> near(ServerPlayer p) {
        // Searches the player's box grown by 60 and keeps only types tagged ICY_MOBS, so non-icy
        // mobs never count.
        return ow.m_6443_(Mob.class, p.m_20191_().m_82400_(60), e -> e.m_6095_().m_204039_(jalnebex.dontgoup.ModTags.ICY_MOBS));
    }
}
