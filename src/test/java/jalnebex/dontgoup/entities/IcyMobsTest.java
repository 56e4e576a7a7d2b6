package jalnebex.dontgoup.entities;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

import blusunrize.immersiveengineering.api.tool.BulletHandler;
import blusunrize.immersiveengineering.common.entities.RevolvershotEntity;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.items.ModItems;
import jalnebex.dontgoup.setup.ModEntities;

/** Jobs 10 and 12: icy mobs made through their registered types, and the damage they take. */
class IcyMobsTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();

    static <T extends Mob> T spawn(EntityType<T> type, double x) {
        for (int dx = -8; dx <= 8; dx++) level.m_7731_(new BlockPos((int) x + dx, 100, 5000), Blocks.f_50069_.m_49966_(), 3);
        T mob = type.m_20615_(level);
        mob.m_6034_(x, 101, 5000.5);
        level.m_7967_(mob);
        return mob;
    }

    static ServerPlayer player(String name, double x) {
        ServerPlayer p = server.m_6846_().login(name);
        p.m_8999_(level, x, 101, 5000.5, 0, 0);
        return p;
    }

    static float lost(LivingEntity victim, Runnable hit) {
        victim.setHealth(victim.m_21233_());
        hit.run();
        return victim.m_21233_() - victim.m_21223_();
    }

    @Test
    void icyMobsHaveTheirAttributesAndIgnoreFreezing() {
        Attribute[] order = {f_22276_, f_22281_, f_22284_, f_22278_, f_22279_, f_22277_};
        Map.of(ModEntities.ICY_ZOMBIE.get(), new double[] {80, 12, 8, 0.6, 0.23, 40},
                ModEntities.ICY_ZOMBIE_VILLAGER.get(), new double[] {80, 12, 8, 0.6, 0.23, 40},
                ModEntities.ICY_SKELETON.get(), new double[] {60, 6, 6, 0.5, 0.25, 40},
                ModEntities.ICY_STRAY.get(), new double[] {60, 6, 6, 0.5, 0.25, 40},
                ModEntities.ICY_SPIDER.get(), new double[] {50, 8, 4, 0.4, 0.32, 40},
                ModEntities.ICY_CREEPER.get(), new double[] {40, 2, 4, 0.4, 0.28, 40}).forEach((type, values) -> {
            Mob mob = spawn(type, 5000.5);
            for (int i = 0; i < order.length; i++) assertEquals(values[i], mob.getAttributeValue(order[i]), type + " " + i);
            assertEquals(0, lost(mob, () -> mob.m_6469_(mob.m_269291_().m_269109_(), 5)), type.toString());
        });
    }

    @Test
    void skeletonArrowsSlowAndLandedMeleeHitsAddIcyTouch() {
        ServerPlayer alex = player("IcyAlex", 5100.5);
        spawn(ModEntities.ICY_SKELETON.get(), 5106.5).performRangedAttack(alex, 1.0F);
        var slowness = level.m_45976_(Arrow.class, null).get(0).getEffects().get(0);
        assertEquals(List.of(MobEffects.f_19597_, 140, 1), List.of(slowness.getEffect(), slowness.getDuration(), slowness.getAmplifier()));

        Mob zombie = spawn(ModEntities.ICY_ZOMBIE.get(), 5101.5), spider = spawn(ModEntities.ICY_SPIDER.get(), 5099.5);
        assertTrue(zombie.m_7327_(alex));
        assertEquals(0.25F, alex.getPersistentData().m_128457_("dgu_freeze"));
        assertEquals(1, alex.getEffect(MobEffects.f_19597_).getAmplifier());
        for (int i = 0; i < 4; i++) {
            alex.setHealth(20);
            spider.m_7327_(alex);
        }
        assertEquals(1.0F, alex.getPersistentData().m_128457_("dgu_freeze"));

        ServerPlayer bob = player("IcyBob", 5100.5);
        bob.setGameMode(GameType.CREATIVE); // the hit does not land
        assertFalse(zombie.m_7327_(bob));
        assertFalse(bob.getPersistentData().m_128441_("dgu_freeze"));
    }

    @Test
    void icyCombatScalesDamageBySource() {
        ServerPlayer carl = player("IcyCarl", 5200.5);
        Mob icy = spawn(ModEntities.ICY_ZOMBIE.get(), 5201.5), plain = spawn(EntityType.f_20501_, 5199.5);
        var sources = icy.m_269291_();
        Item fang = ModItems.ABOMINABALL_FANG.get();
        carl.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(fang));
        assertEquals(1 + ((SwordItem) fang).getDamage(), lost(icy, () -> carl.m_5706_(icy)), 1e-4); // pierces_ice
        carl.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertEquals(0.3F, lost(icy, () -> carl.m_5706_(icy)), 1e-4);
        assertEquals(1.0F, lost(plain, () -> carl.m_5706_(plain)), 1e-4); // not icy
        ItemStack netherite = new ItemStack(Items.f_42427_), blazing = new ItemStack(Items.f_42427_);
        ListTag materials = new ListTag(), modifiers = new ListTag();
        materials.add(StringTag.valueOf("tconstruct:netherite"));
        CompoundTag modifier = new CompoundTag();
        modifier.m_128359_("name", "tconstruct:Blazing");
        modifiers.add(modifier);
        netherite.getOrCreateTag().m_128365_("tic_materials", materials);
        blazing.getOrCreateTag().m_128365_("tic_modifiers", modifiers);
        for (ItemStack tool : List.of(netherite, blazing)) {
            carl.setItemSlot(EquipmentSlot.MAINHAND, tool);
            assertEquals(1.0F, lost(icy, () -> carl.m_5706_(icy)), 1e-4);
        }

        assertEquals(20, lost(icy, () -> icy.m_6469_(sources.onFire(), 10)));
        assertEquals(10, lost(plain, () -> plain.m_6469_(sources.onFire(), 10)));
        assertEquals(5, lost(icy, () -> icy.m_6469_(sources.generic(), 10)));
        BulletHandler.IBullet silver = new BulletHandler.IBullet() {}, casull = new BulletHandler.IBullet() {};
        BulletHandler.registerBullet(new ResourceLocation("immersiveengineering", "silver"), silver);
        BulletHandler.registerBullet(new ResourceLocation("immersiveengineering", "casull"), casull);
        for (var bullet : Map.of(silver, 10F, casull, 5F).entrySet()) {
            var shot = new RevolvershotEntity(EntityType.ARROW, level, bullet.getKey());
            assertEquals(bullet.getValue(), lost(icy, () -> icy.m_6469_(sources.source(DamageTypes.ARROW, shot, null), 10)));
        }
    }
}
