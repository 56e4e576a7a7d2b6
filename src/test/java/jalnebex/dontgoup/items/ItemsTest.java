/*
 * Tests three items on a level kept at night: the corrupted snowball, the Abominaball fang and the
 * snowshoes enchantment. mob() puts each mob at x 3000.5 with its yaw equal to its z, so at() can
 * find the mob at a given z by matching both values and return its type, or null if none is there.
 * player() lays a stone strip under x 3000 from z -12 to 7 and gives the player a stack in the
 * main hand. mark() reads the dgu_frostbite long, which the tests treat as the game tick when
 * frostbite ends, and 0 means no frostbite.
 */
package jalnebex.dontgoup.items;

import static jalnebex.dontgoup.setup.ModEntities.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.entities.CorruptedSnowball;
import jalnebex.dontgoup.freeze.Frostbite;
import jalnebex.dontgoup.mixin.PowderSnowBlockMixin;
import jalnebex.dontgoup.setup.Registration;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Corrupted snowball, fang, snowshoes. */
class ItemsTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();

    static Mob mob(ServerLevel l, EntityType<?> type, double z) {
        Mob mob = (Mob) type.m_20615_(l);
        // Setting yaw to z gives at() a second value to match besides position.
        mob.m_7678_(3000.5, 100, z, (float) z, 0);
        l.m_7967_(mob);
        return mob;
    }

    static ServerPlayer player(MinecraftServer s, String name, Item item, int count) {
        ServerLevel l = s.m_129783_();
        l.setDayTime(14000); // night: zombies do not burn
        for (int z = -12; z < 8; z++) l.m_7731_(new BlockPos(3000, 99, z), Blocks.f_50069_.m_49966_(), 3);
        ServerPlayer p = s.m_6846_().login(name);
        p.m_8999_(l, 3000.5, 100, 0.5, 0, 0);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, count));
        return p;
    }

    static EntityType<?> at(double z) {
        return level.m_6443_(Mob.class, null, e -> e.m_20189_() == z && e.m_146908_() == (float) z)
                .stream().findAny().map(Entity::m_6095_).orElse(null);
    }

    static long mark(Entity e) { return e.getPersistentData().m_128454_("dgu_frostbite"); }

    @Test
    void snowballHitsFrostbitesAndBursts() {
        var p = player(server, "Snowy", ModItems.CORRUPTED_SNOWBALL.get(), 16);
        Mob zombie = mob(level, f_20501_, 3.5);
        // The particle count is read before the throw, so only the burst is counted, and it must
        // be exactly 8.
        int particles = level.particlesDrawn;
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(15, p.m_21205_().getCount());
        var ball = level.m_45976_(CorruptedSnowball.class, null).get(0);
        TestHost.tick(server, 5);
        assertTrue(ball.isRemoved() && level.particlesDrawn - particles == 8);
        float lost = 20 - zombie.m_21223_();
        long until = mark(zombie);
        assertTrue(lost >= 3 && lost < 5);
        assertEquals(198, until - level.m_46467_(), 2); // 200 from the hit, 1-5 ticks ago
        var slow = zombie.getEffect(MobEffects.f_19597_);
        // The effect runs at amplifier 1 and lasts exactly until the frostbite mark, so both end
        // on the same tick.
        assertTrue(slow.getAmplifier() == 1 && slow.getDuration() == until - level.m_46467_());
        // One tick before the mark the zombie is still fully frozen. The last tick clears both the
        // mark and the frozen state.
        TestHost.tick(server, (int) (until - level.m_46467_() - 1));
        assertTrue(zombie.isFullyFrozen());
        TestHost.tick(server, 1);
        assertFalse(mark(zombie) > 0 || zombie.isFullyFrozen());
        // creative keeps the stack; a ball hitting the floor ends
        p.setGameMode(GameType.CREATIVE);
        // With pitch 90 the player looks straight down, so the ball hits the floor and must be
        // gone within 5 ticks while still above y 99.
        p.setXRot(90);
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(15, p.m_21205_().getCount());
        ball = level.m_45976_(CorruptedSnowball.class, null).get(0);
        TestHost.tick(server, 5);
        assertTrue(ball.isRemoved() && ball.m_20186_() > 99);
        // freeze-immune (mod tag, vanilla tag)
        for (Mob m : new Mob[] {mob(level, ICY_ZOMBIE.get(), -1), mob(level, f_20481_, -1)}) {
            // apply must leave no mark on either freeze-immune mob.
            Frostbite.apply(m, 200);
            assertEquals(0, mark(m));
        }
    }

    @Test
    void fangFrostbitesAndRaisesIcyMobs() {
        SwordItem fang = (SwordItem) ModItems.ABOMINABALL_FANG.get();
        assertEquals(-2.4F, fang.getAttackSpeed());
        ServerPlayer p = player(server, "Fangy", fang, 1); // it hits for 1 + 14 + 4
        // Each mob stands 1 block further along negative z. The first three must rise as the icy
        // zombie, skeleton and stray, while the zombie villager, the icy zombie and the last
        // zombie leave nothing.
        EntityType<?>[] kill = {f_20501_, f_20524_, f_20481_, ZOMBIE_VILLAGER, ICY_ZOMBIE.get(), f_20501_};
        for (int i = 0; i < 6; i++) {
            Mob m = mob(level, kill[i], -5.5 - i);
            // The last zombie is killed with another item, so its death is not a fang kill.
            if (i == 5) p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42427_));
            // Only the first mob takes a hit at full health. 20 minus the fang's 19 leaves 1, and
            // the mark is set to the current tick plus FANG_TICKS.
            if (i == 0) {
                p.m_5706_(m);
                assertEquals(1, m.m_21223_());
                assertEquals(level.m_46467_() + Frostbite.FANG_TICKS, mark(m));
            }
            // Every mob is brought to 1 health, so the next hit kills it.
            m.setHealth(1);
            p.m_5706_(m);
        }
        // No mob stands at any of the six spots after 59 ticks, and the risen types appear on tick
        // 60.
        TestHost.tick(server, 59);
        for (int i = 0; i < 6; i++) assertNull(at(-5.5 - i));
        TestHost.tick(server, 1);
        EntityType<?>[] risen = {ICY_ZOMBIE.get(), ICY_SKELETON.get(), ICY_STRAY.get(), null, null, null};
        for (int i = 0; i < 6; i++) assertEquals(risen[i], at(-5.5 - i));
        // server stop drops the pending
        var other = TestHost.newServer();
        var zombie = mob(other.m_129783_(), f_20501_, -2.5);
        zombie.setHealth(1);
        player(other, "Fangy2", fang, 1).m_5706_(zombie);
        // After the second server stops, nothing may rise at z -2.5 in the first server's level,
        // even after 61 ticks.
        other.stop();
        TestHost.tick(server, 61);
        assertNull(at(-2.5));
    }

    @Test
    void snowshoesLetBootsWalkOnPowderSnow() throws Exception {
        Mob zombie = mob(level, f_20501_, -3.5);
        ItemStack boots = new ItemStack(Items.NETHERITE_BOOTS);
        // Bare feet fail and so do plain boots. Enchanting the boots already worn with SNOWSHOES
        // then makes the zombie walk.
        boolean bare = walks(zombie);
        zombie.setItemSlot(EquipmentSlot.FEET, boots);
        assertFalse(bare || walks(zombie));
        boots.enchant(Registration.SNOWSHOES.get(), 1);
        assertTrue(walks(zombie));
    }

    /**
     * Calls the mixin's static dgu$snowshoes handler with a fresh cancellable callback. If the
     * handler cancels, its return value is the answer; otherwise vanilla canEntityWalkOnPowderSnow
     * decides.
     */
    static boolean walks(Entity e) throws Exception {
        var m = PowderSnowBlockMixin.class.getDeclaredMethod("dgu$snowshoes", Entity.class, CallbackInfoReturnable.class);
        m.setAccessible(true);
        var cir = new CallbackInfoReturnable<Boolean>("canEntityWalkOnPowderSnow", true);
        m.invoke(null, e, cir); // at HEAD, as the Mixin runtime would
        return cir.isCancelled() ? cir.getReturnValue() : PowderSnowBlock.canEntityWalkOnPowderSnow(e);
    }
}
