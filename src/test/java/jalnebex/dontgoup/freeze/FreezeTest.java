/*
 * Tests the freeze mechanic end to end: players and mobs standing in the open at height 100 build
 * freeze progress, stored as dgu_freeze in persistent data, and take damage once fully frozen.
 * Roofs, exemptions, disabling the config and heat sources keep it away or undo it. cold, statue
 * and progress read the dgu_zone, dgu_statue and dgu_freeze entries. Each test uses its own x
 * range (1000, 3000, 4000, 5000 and up), and the names counter gives every player a unique name,
 * Frz0, Frz1 and so on. item() registers a plain Item under any missing id, and type() builds an
 * entity type with the zombie's attributes and a chosen category.
 */
package jalnebex.dontgoup.freeze;

import static jalnebex.dontgoup.config.ConfigSetup.*;
import static net.minecraft.sounds.SoundEvents.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.blocks.CorruptedPortal;
import jalnebex.dontgoup.compat.mekanism.ModMekanismModules;
import jalnebex.dontgoup.setup.ModEntities;

/** Freeze zone, exemptions, statues, lava and campfire heat. */
class FreezeTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel ow = server.m_129783_();
    static int names;

    static ServerPlayer player(ServerLevel l, int x, int z) {
        var p = server.m_6846_().login("Frz" + names++);
        p.m_8999_(l, x + .5, 100, z + .5, 0, 0);
        return p;
    }

    static <T extends Entity> T mob(EntityType<T> t, int x) {
        T m = t.m_20615_(ow);
        m.m_6034_(x + .5, 100, .5);
        ow.m_7967_(m);
        return m;
    }

    static void fill(Level l, int x0, int y0, int z0, int x1, int y1, int z1, Block b) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            l.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3);
    }

    /**
     * Fills stone from y 101 up to top above the spot at z 0, so the roof is top minus 100 blocks
     * thick. For example, top 113 gives 13.
     */
    static void column(Level l, int x, int top) { fill(l, x, 101, 0, x, top, 0, Blocks.f_50069_); }
    static boolean statue(Entity e) { return e.getPersistentData().m_128471_("dgu_statue"); }
    static boolean cold(Entity e) { return e.getPersistentData().m_128471_("dgu_zone"); }
    static float progress(Entity e) { return e.getPersistentData().m_128457_("dgu_freeze"); }
    static void tick(int n) { TestHost.tick(server, n); }

    static ItemStack item(String id) {
        var items = ForgeRegistries.ITEMS;
        var rl = new ResourceLocation(id);
        // A plain Item is registered only when the id is absent, so a second call with the same id
        // reuses the first item.
        if (!items.containsKey(rl)) items.register(rl, new Item(new Item.Properties()));
        return new ItemStack(items.getValue(rl));
    }

    static <T extends Mob> EntityType<T> type(EntityType.EntityFactory<T> factory, MobCategory category) {
        var type = new EntityType<>(factory, category, EntityDimensions.scalable(1, 1));
        // The type gets the zombie's default attributes, because a Mob cannot be built without
        // attributes for its type.
        DefaultAttributes.put(type, DefaultAttributes.get(EntityType.f_20501_));
        return type;
    }

    /**
     * Aquatic mobs must stay exempt even when registered as MONSTER, as the exempt list below
     * checks.
     */
    static class Fish extends WaterAnimal { Fish(EntityType<Fish> t, Level l) { super(t, l); } }

    @Test
    void playerFreezesTakesDamageAndThawsDeepUnderRoof() {
        var p = player(ow, 1000, 0);
        // n is the time to freeze, in ticks. The checks below are split at its halfway point and
        // at its end.
        int n = secondsToFreeze.get() * 20, every = freezeDamageInterval.get();
        tick(n / 2);
        assertEquals(70, p.m_146888_()); // set to progress × 140 + 2, less the host's thaw of 2
        // After n - 1 ticks progress is still below 1, so it reaches 1 on tick n itself.
        tick(n / 2 - 1);
        assertTrue(progress(p) < 1);
        List<Integer> hits = new ArrayList<>();
        // Records the tick of each health drop of at least freezeDamage, over 2 × every + 1 ticks.
        // The counter has already advanced during the tick, hence the - 1. The drops must fall at
        // n and n + every.
        for (int i = 0; i <= 2 * every; i++) {
            float health = p.m_21223_();
            tick(1);
            if (health - p.m_21223_() >= freezeDamage.get()) hits.add(p.f_19797_ - 1);
        }
        assertEquals(1f, p.m_146889_());
        assertEquals(List.of(n, n + every), hits);
        column(ow, 1000, 113); // 13 deep: more than freezeRadius
        // Thawing for secondsToThaw plus ten spare ticks must bring both progress and m_146888_
        // back to zero.
        tick(secondsToThaw.get() * 20 + 10);
        assertTrue(progress(p) == 0 && p.m_146888_() == 0);

        var europa = server.m_129880_(CorruptedPortal.EUROPA); // 20 deep there
        var under15 = player(europa, 1000, 0);
        // In Europa, 15 blocks of roof are less than 20, so the player stays cold.
        column(europa, 1000, 115);
        tick(1);
        assertTrue(cold(under15));
    }

    @Test
    void zombieStatueThawsToItsOwnFlagsAndStatueSounds() {
        ow.setDayTime(14000); // night: no sun burning
        fill(ow, 3000, 99, 0, 3003, 99, 0, Blocks.f_50069_);
        // z is flagged before it freezes, so the thaw can be shown to restore that flag. third is
        // left unflagged for the comparison at the end.
        Zombie z = mob(EntityType.f_20501_, 3000), other = mob(EntityType.f_20501_, 3003), third = mob(EntityType.f_20501_, 3002);
        z.m_20225_(true);
        tick(secondsToFreeze.get() * 20 + 40);
        // All three zombies at this pad freeze. The statue z keeps its flag, m_21525_ reports
        // true, and it refuses the damage from m_269109_'s source.
        assertTrue(statue(z) && z.m_20067_() && z.m_21525_() && statue(third));
        assertFalse(z.m_6469_(z.m_269291_().m_269109_(), 5));

        // Clearing first means playedSounds holds only the sounds of the three actions that
        // follow.
        ow.playedSounds.clear();
        other.m_7327_(z);
        var p = player(ow, 3001, 0);
        p.m_5706_(z);
        other.m_6469_(p.m_269291_().playerAttack(p), 100);
        assertEquals(List.of(f_11985_, f_11985_, f_11983_), ow.playedSounds); // player hits, then death

        // A ten-block roof over z must end its statue state within 40 ticks.
        column(ow, 3000, 110);
        tick(40);
        assertFalse(statue(z) || z.m_21525_());
        assertTrue(z.m_20067_()); // as before it froze
        // Turning freezing off must also end third's statue, and third comes back unflagged,
        // unlike z. Setting null in finally restores the default.
        freezeEnabled.set(false);
        try {
            tick(40);
            assertFalse(statue(third) || third.m_21525_() || third.m_20067_());
        } finally {
            freezeEnabled.set(null);
        }
    }

    @Test
    void exemptEntitiesDoNotFreeze() {
        ServerPlayer three = player(ow, 4000, 0), spectator = player(ow, 4002, 0), creative = player(ow, 4004, 0),
                suit = player(ow, 4006, 0), mekanism = player(ow, 4008, 0);
        spectator.setGameMode(GameType.SPECTATOR);
        creative.setGameMode(GameType.CREATIVE);
        // Slots are filled from values() index 5 down to 2. The suit player gets all four pieces,
        // while three gets every piece but the helmet and still freezes.
        String[] ids = {"netherite_space_helmet", "jet_suit", "space_pants", "space_boots"};
        for (int i = 0; i < 4; i++) {
            var slot = EquipmentSlot.values()[5 - i]; // HEAD, CHEST, LEGS, FEET
            suit.setItemSlot(slot, item("ad_astra:" + ids[i]));
            if (i > 0) three.setItemSlot(slot, item("ad_astra:" + ids[i]));
        }
        var tag = new CompoundTag(); // mekData.modules.<unit>.enabled
        tag.m_128379_("enabled", true);
        // The tag is wrapped innermost first, so the unit name holds {enabled:true}, modules holds
        // the unit name, and mekData holds modules.
        for (var key : List.of(ModMekanismModules.FREEZE_PROOF_UNIT.getRegistryName().toString(), "modules", "mekData")) {
            var outer = new CompoundTag();
            outer.m_128365_(key, tag);
            tag = outer;
        }
        var chest = item("mekanism:mekasuit_bodyarmor");
        chest.setTag(tag);
        mekanism.setItemSlot(EquipmentSlot.CHEST, chest);

        Entity zombie = mob(EntityType.f_20501_, 4100);
        // The exempt cases are spectator, creative, the full space suit, an enabled freeze-proof
        // module, the vanilla type f_20481_, an icy zombie, a water animal in MONSTER, and a
        // zombie in the AXOLOTLS category.
        var exempt = List.of(spectator, creative, suit, mekanism, mob(EntityType.f_20481_, 4102),
                mob(ModEntities.ICY_ZOMBIE.get(), 4104), mob(type(Fish::new, MobCategory.MONSTER), 4106),
                mob(type(Zombie::new, MobCategory.AXOLOTLS), 4108));
        // One tick is enough for the two control entities to be marked cold.
        tick(1);
        assertTrue(cold(three) && cold(zombie));
        exempt.forEach(e -> assertTrue(!cold(e) && progress(e) == 0, e.toString()));
    }

    @Test
    void lavaAndLitCampfiresHeat() {
        // byLava is 2 blocks from its lava, within the radius. pastLava is 3 from its own lava,
        // one block too far.
        var byLava = player(ow, 5000, 0);
        var pastLava = player(ow, 5010, 0);
        fill(ow, 5002, 100, 0, 5002, 100, 0, Blocks.LAVA); // lavaHeatRadius 2
        fill(ow, 5013, 100, 0, 5013, 100, 0, Blocks.LAVA);
        fill(ow, 5100, 100, 0, 5104, 104, 4, Blocks.f_50069_); // sealed 3×3×3 room under 1 block of roof
        fill(ow, 5101, 101, 1, 5103, 103, 3, Blocks.f_50016_);
        // The campfire is in one corner of the sealed room and the player in the opposite corner,
        // about 2.8 blocks away, so heat must cover the room beyond the campfire's own reach.
        fill(ow, 5101, 101, 1, 5101, 101, 1, Blocks.CAMPFIRE);
        var room = player(ow, 5103, 3);
        room.m_6034_(5103.5, 101, 3.5); // beyond the open sphere's 2 blocks
        fill(ow, 5200, 100, 0, 5200, 100, 0, Blocks.CAMPFIRE); // in the open
        // near is 1 block from the open campfire and far is 3 blocks away.
        var near = player(ow, 5201, 0);
        var far = player(ow, 5203, 0);

        // Moves on to the next multiple of 100 of the game time, then 10 ticks more. For example,
        // at time 37 that is 63 + 10 = 73 ticks.
        tick((int) (100 - ow.m_46467_() % 100) + 10); // a campfire scan, then the zone checks
        assertTrue(cold(pastLava) && cold(far) && !cold(byLava) && !cold(room) && !cold(near));
        // Once all three players have moved away and another 100 ticks have passed, the open
        // campfire must no longer count as heated.
        for (var p : List.of(room, near, far)) p.m_6034_(9000, 100, 0);
        tick(100);
        assertFalse(HeatSources.isHeated(ow, new BlockPos(5200, 100, 0)));
    }
}
