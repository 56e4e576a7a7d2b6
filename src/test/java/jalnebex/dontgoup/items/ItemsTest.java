package jalnebex.dontgoup.items;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.entities.CorruptedSnowball;
import jalnebex.dontgoup.freeze.Frostbite;
import jalnebex.dontgoup.mixin.PowderSnowBlockMixin;
import jalnebex.dontgoup.setup.ModEntities;
import jalnebex.dontgoup.setup.Registration;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Jobs 17-19: the corrupted snowball and frostbite, the fang and its resurrections, snowshoes. */
class ItemsTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();

    static <T extends Mob> T mob(ServerLevel l, EntityType<T> type, double x, double z, float yRot) {
        T mob = type.m_20615_(l);
        mob.m_7678_(x, 100, z, yRot, 0);
        l.m_7967_(mob);
        return mob;
    }

    static ServerPlayer player(MinecraftServer s, String name, int x, Item item, int count) {
        ServerLevel l = s.m_129783_();
        for (int z = -4; z < 8; z++) l.m_7731_(new BlockPos(x, 99, z), Blocks.f_50069_.m_49966_(), 3);
        ServerPlayer p = s.m_6846_().login(name);
        p.m_8999_(l, x + 0.5, 100, 0.5, 0, 0);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, count));
        return p;
    }

    static Entity at(Vec3 pos) {
        return level.m_6443_(Entity.class, null, e -> e.m_20182_().distanceToSqr(pos) < 1e-9).stream().findFirst().orElse(null);
    }

    @Test
    void snowballHitsFrostbitesAndBursts() {
        ServerPlayer p = player(server, "Snowy", 3000, ModItems.CORRUPTED_SNOWBALL.get(), 16);
        Zombie zombie = mob(level, EntityType.f_20501_, 3000.5, 3.5, 0);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(15, p.m_21205_().getCount());
        CorruptedSnowball ball = level.m_45976_(CorruptedSnowball.class, null).get(0);
        int particles = level.particlesDrawn;
        for (int i=0;i<5;i++){TestHost.tick(server, 1); System.out.println("DBG "+zombie.m_21223_()+" "+ball.m_20182_()+" "+ball.isRemoved()+" "+zombie.m_20182_()+" "+zombie.m_6095_());}
        assertTrue(ball.isRemoved());
        assertEquals(8, level.particlesDrawn - particles);
        float lost = 20 - zombie.m_21223_();
        assertTrue(lost >= 3 && lost < 5, "damage " + lost);
        long until = zombie.getPersistentData().m_128454_("dgu_frostbite");
        assertEquals(until - level.m_46467_(), zombie.getEffect(MobEffects.f_19597_).getDuration());
        assertEquals(1, zombie.getEffect(MobEffects.f_19597_).getAmplifier());
        // Frozen (140 ticks) while marked; the mark goes at its end and the thaw begins.
        TestHost.tick(server, (int) (until - level.m_46467_() - 1));
        assertTrue(zombie.isFullyFrozen());
        TestHost.tick(server, 1);
        assertFalse(zombie.getPersistentData().m_128441_("dgu_frostbite"));
        assertFalse(zombie.isFullyFrozen());
        // In creative the stack stays; a ball hitting a block ends too.
        p.setGameMode(GameType.CREATIVE);
        p.m_146922_(180);
        level.m_7731_(new BlockPos(3000, 101, -3), Blocks.f_50069_.m_49966_(), 3);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(15, p.m_21205_().getCount());
        ball = level.m_45976_(CorruptedSnowball.class, null).get(0);
        TestHost.tick(server, 5);
        assertTrue(ball.isRemoved());
        assertTrue(ball.m_20189_() > -3);
        // Freeze-immune types (mod tag, vanilla tag) are not marked.
        for (EntityType<? extends Mob> t : new EntityType[] {ModEntities.ICY_ZOMBIE.get(), EntityType.f_20481_}) {
            Mob m = mob(level, t, 3010, 0, 0);
            Frostbite.apply(m, 200);
            assertFalse(m.getPersistentData().m_128441_("dgu_frostbite"));
        }
    }

    @Test
    void fangFrostbitesAndRaisesIcyMobs() {
        SwordItem fang = (SwordItem) ModItems.ABOMINABALL_FANG.get();
        assertEquals(Tiers.NETHERITE, fang.getTier());
        assertEquals(18, fang.getDamage());
        assertEquals(-2.4F, fang.getAttackSpeed());
        ServerPlayer p = player(server, "Fangy", 4000, fang, 1);
        EntityType<?>[] types = {EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20481_, EntityType.ZOMBIE_VILLAGER,
                ModEntities.ICY_ZOMBIE.get(), EntityType.f_20501_};
        Vec3[] spots = new Vec3[types.length];
        for (int i = 0; i < types.length; i++) {
            Mob m = mob(level, (EntityType<? extends Mob>) types[i], 4000.5, i + 1.5, 30 * i);
            spots[i] = m.m_20182_();
            if (i == 5) p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42427_));
            if (i == 0) {
                p.m_5706_(m);
                assertEquals(1, m.m_21223_()); // 1 + 18
                assertEquals(Frostbite.FANG_TICKS + level.m_46467_(), m.getPersistentData().m_128454_("dgu_frostbite"));
            }
            m.setHealth(1);
            p.m_5706_(m);
            assertTrue(m.isRemoved());
        }
        TestHost.tick(server, 59);
        for (Vec3 s : spots) assertNull(at(s));
        TestHost.tick(server, 1);
        EntityType<?>[] risen = {ModEntities.ICY_ZOMBIE.get(), ModEntities.ICY_SKELETON.get(), ModEntities.ICY_STRAY.get()};
        for (int i = 0; i < types.length; i++) {
            Entity e = at(spots[i]);
            assertEquals(i < 3 ? risen[i] : null, e == null ? null : e.m_6095_());
            if (e != null) assertEquals(30 * i, e.m_146908_());
        }
        // A kill pending on a server that stops is forgotten.
        MinecraftServer other = TestHost.newServer();
        ServerPlayer q = player(other, "Fangy2", 4000, fang, 1);
        Mob z = mob(other.m_129783_(), EntityType.f_20501_, 4000.5, -2.5, 0);
        z.setHealth(1);
        q.m_5706_(z);
        other.stop();
        TestHost.tick(server, 61);
        assertNull(at(new Vec3(4000.5, 100, -2.5)));
    }

    @Test
    void snowshoesLetBootsWalkOnPowderSnow() throws Exception {
        Zombie zombie = mob(level, EntityType.f_20501_, 5000, 0, 0);
        assertFalse(walks(zombie));
        ItemStack boots = new ItemStack(Items.NETHERITE_BOOTS);
        zombie.setItemSlot(EquipmentSlot.FEET, boots);
        assertFalse(walks(zombie));
        boots.enchant(Registration.SNOWSHOES.get(), 1);
        assertTrue(walks(zombie));
    }

    /** The check with the mixin's HEAD handler run first, as the Mixin runtime would. */
    static boolean walks(Entity e) throws Exception {
        Method m = PowderSnowBlockMixin.class.getDeclaredMethod("dgu$snowshoes", Entity.class, CallbackInfoReturnable.class);
        m.setAccessible(true);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("canEntityWalkOnPowderSnow", true);
        m.invoke(null, e, cir);
        return cir.isCancelled() ? cir.getReturnValue() : PowderSnowBlock.canEntityWalkOnPowderSnow(e);
    }
}
