/*
 * Runs the Abominaball and Abominabola bosses on a test server and checks what they do from
 * outside. A static LivingHurtEvent listener records each hurt caused by an Abominaball in this
 * level as a "name amount [armored]" string in hits, and tests compare that list with expected
 * values. clear() runs after each test so that hits and the Abominaballs found in the level start
 * fresh on the shared server. Helpers lay stone, log in players standing on a block and spawn
 * mobs, and bar() reads the private boss bar. Each test works at its own z (1000, 2000, 3000,
 * 4000), so the areas do not overlap.
 */
package jalnebex.dontgoup.entities;

import static jalnebex.dontgoup.entities.Abominaball.*;
import static jalnebex.dontgoup.setup.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.*;

import jalnebex.dontgoup.ModDamageTypes;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.sounds.ModSounds;

/** Abominaball and Abominabola. */
class AbominaballTest {
    static MinecraftServer server = TestHost.newServer();
    static ServerLevel level = server.m_129783_();
    static List<String> hits = new ArrayList<>();

    static {
        // This is registered once on the global Forge bus, so it stays active for every test in
        // the class. The level check keeps hurts from balls on other servers out of hits. The "
        // armored" suffix is added only when the damage source has the ABOMINABALL damage type.
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> {
            if (e.getSource().m_7639_() instanceof Abominaball b && b.m_9236_() == level)
                hits.add(e.getEntity().getName().getString() + " " + e.getAmount() + (e.getSource().is(ModDamageTypes.ABOMINABALL) ? " armored" : ""));
        });
    }

    @AfterEach
    void clear() {
        // Without this, a ball left over from one test could still deal contact damage and add
        // entries to hits in the next test.
        level.m_45976_(Abominaball.class, null).forEach(Entity::m_146870_);
        hits.clear();
    }

    static void tick(int n) { TestHost.tick(server, n); }

    static void set(int x, int y, int z, Block block) { level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3); }

    /**
     * Floor division keeps a negative coordinate on the block beneath it: -2.7 floors to -3, while
     * a plain cast would truncate it to -2. The player then stands at y 65, on top of the stone at
     * 64.
     */
    static ServerPlayer player(String name, double x, double z) {
        ServerPlayer p = server.m_6846_().login(name);
        set((int) Math.floor(x), 64, (int) Math.floor(z), Blocks.f_50069_);
        p.m_8999_(level, x, 65, z, 0, 0);
        return p;
    }

    /**
     * The ai argument is passed inverted to m_21557_. Only the phase-cycle test passes true; the
     * others pass false and set phases by hand.
     */
    static <T extends Mob> T spawn(EntityType<T> type, double x, double z, boolean ai) {
        T b = type.m_20615_(level);
        b.m_6034_(x, 65, z);
        b.m_21557_(!ai);
        level.m_7967_(b);
        return b;
    }

    /**
     * This throws if the field is renamed or holds another type, and that fails the calling test
     * rather than returning null.
     */
    static ServerBossEvent bar(Abominaball b) throws Exception {
        var f = Abominaball.class.getDeclaredField("bossEvent");
        f.setAccessible(true);
        return (ServerBossEvent) f.get(b);
    }

    @Test
    void cycleOfThreeChargesThenSlamSparesIcyMobs() {
        // Lays a stone pad of 65 by 65 blocks (x -32..32, z 968..1032) around Steve, so the boss
        // has ground to move on for the whole cycle.
        for (int x = -32; x <= 32; x++) for (int z = 968; z <= 1032; z++) set(x, 64, z, Blocks.f_50069_);
        ServerPlayer steve = player("Steve", 0.5, 1000.5);
        // With the attribute base and the health both at 1000, Steve can take three charges and a
        // slam without the fight ending.
        steve.getAttribute(Attributes.f_22276_).setBaseValue(1000);
        steve.setHealth(1000);
        Mob icy = spawn(ICY_ZOMBIE.get(), 1.5, 1000.5, false);
        Abominaball ball = spawn(ABOMINABALL.get(), 12.5, 1000.5, true);
        String phases = "0";
        // A digit is appended only when the current phase differs from the last one recorded. For
        // example, phases 0,0,1,1,2 give "012". The loop stops at ten digits or after 3000 ticks.
        for (int t = 0; t < 3000 && phases.length() < 10; t++) {
            tick(1);
            if (!phases.endsWith("" + ball.getPhase())) phases += ball.getPhase();
        }
        assertEquals("0121212341", phases); // idle, 3 x (orbit, charge), rise, dive, orbit
        assertTrue(hits.containsAll(List.of("Steve 20.0", "Steve 10.0"))); // slam, charge
        // The icy zombie stands one block from Steve, where the slam lands, so this equality is
        // what shows the slam spared it.
        assertEquals(icy.m_21233_(), icy.m_21223_());
    }

    @Test
    void contactDamageByPhaseCooldownAndArmour() {
        // The ball is at x 0.5 and the bola at x 10.5. Full is 3.2 blocks from the ball (+x),
        // Mixed is 3.2 (-x), Bare is 3.2 (+z), and Small is 1.3 from the bola.
        Abominaball ball = spawn(ABOMINABALL.get(), 0.5, 2000.5, false), bola = spawn(ABOMINABOLA.get(), 10.5, 2000.5, false);
        ServerPlayer full = player("Full", 3.7, 2000.5), mixed = player("Mixed", -2.7, 2000.5);
        player("Bare", 0.5, 2003.7);
        player("Small", 11.8, 2000.5);
        full.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.NETHERITE_HELMET));
        full.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.NETHERITE_BOOTS));
        mixed.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.NETHERITE_HELMET));
        mixed.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.f_42000_)); // not in resists_abominaball
        // Orbit contact deals 5 from the ball and 3 from the bola. Only Full has both pieces in
        // resists_abominaball, so only Full gets the armored source.
        ball.setPhase(PHASE_ORBIT);
        bola.setPhase(PHASE_ORBIT);
        tick(1);
        assertEquals(List.of("Full 5.0 armored", "Mixed 5.0", "Bare 5.0", "Small 3.0"), hits);
        assertTrue(level.playedSounds.containsAll(List.of(ModSounds.ABOMINABALL_GROWL.get(), ModSounds.ABOMINABOLA_GROWL.get())));
        ball.setPhase(PHASE_CHARGE);
        bola.setPhase(PHASE_CHARGE);
        // Splitting 19 ticks then 1 pins the cooldown to exactly 20 ticks: at 19 there are still
        // four hits, and on the 20th the charge hits of 10 and 4 arrive.
        tick(19);
        assertEquals(4, hits.size()); // cooldown
        tick(1);
        assertEquals(List.of("Full 10.0 armored", "Mixed 10.0", "Bare 10.0", "Small 4.0"), hits.subList(4, 8));
        // Forty ticks with the ball in leap-dive and the bola idle must add no hits to any of the
        // four players.
        ball.setPhase(PHASE_LEAP_DIVE);
        bola.setPhase(PHASE_IDLE);
        tick(40);
        assertEquals(8, hits.size());
    }

    @Test
    void crushesNaturalWoodFloatsNoFallDamage() {
        ServerPlayer builder = player("Builder", 3.5, 3000.5);
        builder.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new BlockItem(Blocks.OAK_LOG, new Item.Properties())));
        // The log is placed through useItemOn on the top face of (3,64,3000), so it lands at
        // (3,65,3000) as player-placed. The log at -3 and the leaves are set directly, so they
        // count as natural.
        builder.useItemOn(new BlockPos(3, 64, 3000), Direction.UP);
        set(-3, 65, 3000, Blocks.OAK_LOG);
        set(0, 66, 3003, Blocks.OAK_LEAVES);
        Abominaball ball = spawn(ABOMINABALL.get(), 0.5, 3000.5, false);
        tick(2);
        // Both natural blocks must be gone after two ticks, while the player-placed log must still
        // stand.
        assertTrue(level.m_46859_(new BlockPos(-3, 65, 3000)) && level.m_46859_(new BlockPos(0, 66, 3003)));
        assertTrue(level.m_8055_(new BlockPos(3, 65, 3000)).m_60713_(Blocks.OAK_LOG)); // player-placed

        // Builds a water column from y 65 to 79. Starting at y 66, the ball must rise above 68
        // within 20 ticks, and its air supply must equal the value from m_6062_.
        for (int y = 65; y < 80; y++) set(20, y, 3000, Blocks.WATER);
        ball.m_6034_(20.5, 66, 3000.5);
        tick(20);
        assertTrue(ball.m_20186_() > 68);
        assertEquals(ball.m_6062_(), ball.getAirSupply());

        set(-20, 64, 3000, Blocks.f_50069_);
        // A 36-block drop onto the single stone at x -20. The ball must land within 60 ticks and
        // still have all 180 health.
        ball.m_6034_(-19.5, 100, 3000.5);
        tick(60);
        assertTrue(ball.m_20096_());
        assertEquals(180, ball.m_21223_());
    }

    @Test
    void bossBarAndSpawnWarning() throws Exception {
        ServerPlayer alex = player("Alex", 0.5, 4000.5), far = player("Far", 10.5, 4101.5);
        Abominaball ball = spawn(ABOMINABALL.get(), 10.5, 4000.5, false), bola = spawn(ABOMINABOLA.get(), -10.5, 4000.5, false);
        Abominaball loaded = ABOMINABALL.get().m_20615_(level);
        loaded.m_6034_(5, 65, 4000);
        // Alex is 10 blocks from the ball and 11 from the bola, yet sees exactly one "has awoken"
        // message, so only the ball's spawn warns. The loaded ball adds nothing. Far, 101 blocks
        // from the ball, sees none.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, level, true)); // as a chunk load does
        assertEquals("[1, 0]", List.of(alex, far).stream().map(p -> p.chatLog.stream().filter(c -> c.getString().contains("has awoken")).count()).toList().toString());

        // Alex's hit brings health below 180. The bar then lists Alex and shows health divided by
        // 180 as its progress. The bola was never hit, so its bar stays empty. After Alex logs
        // out, one tick must be enough to drop Alex from the bar.
        alex.m_5706_(ball);
        tick(1);
        ServerBossEvent bar = bar(ball);
        assertTrue(ball.m_21223_() < 180 && bar.getPlayers().contains(alex));
        assertEquals(ball.m_21223_() / 180, bar.getProgress());
        assertTrue(bar(bola).getPlayers().isEmpty());
        server.m_6846_().logout(alex);
        tick(1);
        assertFalse(bar.getPlayers().contains(alex));
    }
}
