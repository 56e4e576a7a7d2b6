/*
 * Checks the icy mob types against fixed attribute tables and measures how much damage they take
 * from different sources. lost() resets the victim to full health, runs the hit and returns the
 * difference, so every measurement starts from the same base. The DamageSource overload always
 * deals a nominal 10. All tests share one level and the player IcyAlex, so effects and persistent
 * data put on Alex carry over between assertions within a test.
 */
package jalnebex.dontgoup.entities;

import static jalnebex.dontgoup.setup.ModEntities.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import blusunrize.immersiveengineering.api.tool.BulletHandler;
import blusunrize.immersiveengineering.common.entities.RevolvershotEntity;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.items.ModItems;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Icy mobs and the damage they take. */
class IcyMobsTest {
    static final ServerLevel level = TestHost.newServer().m_129783_();
    static final ServerPlayer alex = level.m_7654_().m_6846_().login("IcyAlex");

    static float lost(LivingEntity victim, Runnable hit) {
        victim.setHealth(victim.m_21233_());
        hit.run();
        return victim.m_21233_() - victim.m_21223_();
    }

    static float lost(LivingEntity victim, DamageSource source) { return lost(victim, () -> victim.m_6469_(source, 10)); }

    @Test
    void attributesAndFreezingImmunity() {
        // The columns follow the attribute order of the stream below. The zombie and zombie
        // villager share one row, and the skeleton and stray share another.
        double[] zombie = {80, 12, 8, .6, .23, 40}, skeleton = {60, 6, 6, .5, .25, 40};
        Map.of(ICY_ZOMBIE, zombie, ICY_ZOMBIE_VILLAGER, zombie, ICY_SKELETON, skeleton, ICY_STRAY, skeleton,
                ICY_SPIDER, new double[] {50, 8, 4, .4, .32, 40}, ICY_CREEPER, new double[] {40, 2, 4, .4, .28, 40}).forEach((type, v) -> {
            Mob mob = type.get().m_20615_(level);
            assertArrayEquals(v, Stream.of(f_22276_, f_22281_, f_22284_, f_22278_, f_22279_, f_22277_).mapToDouble(mob::getAttributeValue).toArray());
            // Losing nothing to the source from m_269109_, dealt at 10, is what the test name
            // calls freezing immunity.
            assertEquals(0, lost(mob, mob.m_269291_().m_269109_()));
        });
    }

    @Test
    void undeadIcyMobsDoNotBurnInDaylight() {
        List<Mob> mobs = new ArrayList<>();
        // The first type is the plain zombie, used as a control. Each mob gets its own 5 by 5
        // stone pad, 10 blocks further along x, indexed by mobs.size() before the mob is added.
        for (var type : List.of(EntityType.f_20501_, ICY_ZOMBIE.get(), ICY_ZOMBIE_VILLAGER.get(), ICY_SKELETON.get(), ICY_STRAY.get())) {
            Mob mob = type.m_20615_(level);
            for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++)
                level.m_7731_(new BlockPos(8000 + 10 * mobs.size() + x, 99, z), Blocks.f_50069_.m_49966_(), 3);
            mob.m_6034_(8000.5 + 10 * mobs.size(), 100, .5);
            level.m_7967_(mob);
            mobs.add(mob);
        }
        TestHost.tick(level.m_7654_(), 200); // by day a plain zombie catches fire
        // The control must have lost health after 200 ticks, which proves the sun burned it. The
        // four icy undead must be untouched.
        assertTrue(mobs.get(0).m_21223_() < mobs.get(0).m_21233_());
        mobs.subList(1, 5).forEach(m -> assertEquals(m.m_21233_(), m.m_21223_()));
    }

    @Test
    void slownessArrowsAndIcyTouch() {
        // The skeleton is never added to the level. performRangedAttack alone creates the arrow
        // whose first effect is then read.
        ICY_SKELETON.get().m_20615_(level).performRangedAttack(alex, 1);
        var slow = level.m_45976_(Arrow.class, null).get(0).getEffects().get(0);
        assertEquals(List.of(MobEffects.f_19597_, 140, 1), List.of(slow.getEffect(), slow.getDuration(), slow.getAmplifier()));
        Mob zombie = ICY_ZOMBIE.get().m_20615_(level), spider = ICY_SPIDER.get().m_20615_(level);
        // One touch from the icy zombie sets Alex's dgu_freeze to 0.25 and applies the effect at
        // amplifier 1. After four more touches from the spider, the value is exactly 1.0. lost()
        // resets Alex's health before each touch.
        assertTrue(zombie.m_7327_(alex));
        assertEquals(.25F, alex.getPersistentData().m_128457_("dgu_freeze"));
        assertEquals(1, alex.getEffect(MobEffects.f_19597_).getAmplifier());
        for (int i = 0; i < 4; i++) lost(alex, () -> spider.m_7327_(alex));
        assertEquals(1F, alex.getPersistentData().m_128457_("dgu_freeze"));
    }

    @Test
    void icyCombatScalesDamageBySource() {
        Mob icy = ICY_ZOMBIE.get().m_20615_(level), plain = EntityType.f_20501_.m_20615_(level);
        var sources = icy.m_269291_();
        // The two stacks start as the same item. One gets a tic_materials list naming netherite,
        // and the other gets a tic_modifiers entry named Blazing.
        ItemStack netherite = new ItemStack(Items.f_42427_), blazing = netherite.copy();
        ListTag materials = new ListTag(), modifiers = new ListTag();
        materials.add(StringTag.valueOf("tconstruct:netherite"));
        modifiers.add(new CompoundTag());
        modifiers.m_128728_(0).m_128359_("name", "tconstruct:Blazing");
        netherite.getOrCreateTag().m_128365_("tic_materials", materials);
        blazing.getOrCreateTag().m_128365_("tic_modifiers", modifiers);
        SwordItem fang = (SwordItem) ModItems.ABOMINABALL_FANG.get(); // pierces_ice
        // The fang must cost 1 plus its getDamage, each tagged stack 1, and the empty hand 0.3.
        // Each value is compared within 1e-4.
        Map.of(new ItemStack(fang), 1 + fang.getDamage(), netherite, 1F, blazing, 1F, ItemStack.f_41583_, .3F).forEach((tool, hurt) -> {
            alex.setItemSlot(EquipmentSlot.MAINHAND, tool);
            assertEquals(hurt, lost(icy, () -> alex.m_5706_(icy)), 1e-4);
        });
        // From the nominal 10, fire takes 20 from the icy zombie and a generic source takes 5. The
        // plain zombie loses the full 10 to the same generic source.
        assertEquals(20, lost(icy, sources.onFire()));
        assertEquals(5, lost(icy, sources.generic()));
        assertEquals(10, lost(plain, sources.generic()));
        // Each name gets a bare IBullet registered under the immersiveengineering namespace. The
        // shot is then used as the direct entity of an arrow source. A silver bullet deals the
        // full 10, while casull deals half.
        Map.of("silver", 10F, "casull", 5F).forEach((name, hurt) -> {
            BulletHandler.IBullet bullet = new BulletHandler.IBullet() {};
            BulletHandler.registerBullet(new ResourceLocation("immersiveengineering", name), bullet);
            var shot = new RevolvershotEntity(EntityType.ARROW, level, bullet);
            assertEquals(hurt, lost(icy, sources.source(DamageTypes.ARROW, shot, null)));
        });
    }
}
