/*
 * Tests for worldgen, JEI, loot and Mekanism content that read the mod's shipped data JSON from
 * the test classpath and look up registered objects by key, all on one shared server's overworld.
 * Plain items registered under the mysticalagriculture namespace make those keys present on
 * demand, and methods run in name order so the JEI test sees only the two essences before the loot
 * test adds master_infusion_crystal.
 */
package jalnebex.dontgoup.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.blocks.ModBlocks;
import jalnebex.dontgoup.compat.jei.DontGoUpJeiPlugin;
import jalnebex.dontgoup.compat.mekanism.ModMekanismModules;
import java.io.InputStreamReader;
import java.util.List;
import mekanism.api.gear.ModuleData;
import mekanism.common.item.ItemModule;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

/**
 * Ice spikes, JEI pages, the crystal loot modifier and the Mekanism module. (The RFTools mixin's
 * handlers cast `this` to the woven target: they cannot run unwoven.)
 */
@TestMethodOrder(MethodOrderer.MethodName.class) // jei (no crystal yet) before loot (registers it)
class WorldgenLootCompatTest {
    static final ServerLevel level = TestHost.newServer().m_129783_();

    /**
     * Paths are looked up under /data on the classpath, so each starts with the data namespace.
     */
    static JsonObject json(String path) {
        return JsonParser.parseReader(new InputStreamReader(
                TestHost.class.getResourceAsStream("/data/" + path + ".json"))).getAsJsonObject();
    }

    static Item ma(String path) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("mysticalagriculture", path), item);
        return item;
    }

    @Test
    void iceSpikeGrowsOnSnowyOrIcyGround() {
        // The feature is found through the type named in the shipped configured-feature JSON, so
        // the test follows whichever feature that file names.
        Feature f = ForgeRegistries.FEATURES.getValue(new ResourceLocation( // by the shipped JSON
                json("dontgoup/worldgen/configured_feature/corrupted_ice_spike").get("type").getAsString()));
        // The spike must grow on the first five grounds and fail on the sixth, placing nothing
        // there.
        Block[] grounds = {ModBlocks.CORRUPTED_SNOW.get(), Blocks.f_50127_, ModBlocks.ICY_CONGLOMERATION.get(),
                Blocks.f_50069_, Blocks.f_50354_, Blocks.f_50493_};
        for (int i = 0; i < 6; i++) {
            // Cases sit 40 blocks apart in x; the oak log one block up beside the ground checks
            // that the spike does not replace existing blocks.
            BlockPos ground = new BlockPos(6000 + 40 * i, 60, 0), log = ground.m_7918_(1, 1, 0);
            level.m_7731_(ground, grounds[i].m_49966_(), 3);
            level.m_7731_(log, Blocks.OAK_LOG.m_49966_(), 3);
            // Placement is started 20 blocks above the ground and must succeed for the first five
            // grounds only.
            assertEquals(i < 5, f.m_142674_(new FeaturePlaceContext<>(level, RandomSource.create(), ground.m_7918_(0, 20, 0))));
            int[] layer = new int[20];
            for (BlockPos p : BlockPos.m_121940_(ground.m_7918_(-4, 1, -4), ground.m_7918_(4, 19, 4))) {
                var s = level.m_8055_(p);
                if (s.m_60795_() || p.equals(log)) continue;
                assertTrue(s.m_60713_(Blocks.f_50354_) || s.m_60713_(ModBlocks.CORRUPTED_PACKED_ICE.get()));
                // Counts the non-air cells other than the log by height, with layer 0 at y 61 just
                // above the ground; each must be one of the two ice blocks.
                layer[p.m_123342_() - 61]++;
            }
            assertTrue(level.m_8055_(log).m_60713_(Blocks.OAK_LOG));
            // top ends at the highest nonempty layer, or 0; a spike 7 to 12 high gives top 6 to
            // 11, and for the sixth ground top + layer[0] == 0 means nothing grew.
            int top = 19;
            while (top > 0 && layer[top] == 0) top--;
            // 7-12 high, wide base, 1-block tip
            assertTrue(i == 5 ? top + layer[0] == 0 : top >= 6 && top <= 11 && layer[0] >= 8 && layer[top] == 1);
        }
    }

    @Test
    void jeiPagesForPresentItemsOnly() {
        // These are the only matching items registered so far, so the plugin's info pages must be
        // for exactly these two, in this order.
        var present = List.of(ma("imperium_essence"), ma("supremium_essence"));
        var r = new IRecipeRegistration();
        new DontGoUpJeiPlugin().registerRecipes(r);
        assertEquals(present, r.infos.stream().map(i -> ((ItemStack) i.ingredient()).m_41720_()).toList());
    }

    /** Crystals the shipped modifier (chance replaced if given) adds to a table's loot over the rolls. */
    static int crystals(Float chance, String table, int rolls) {
        // The first entry of the shipped global loot modifier list names the modifier's file as
        // namespace:path.
        String[] id = json("forge/loot_modifiers/global_loot_modifiers").getAsJsonArray("entries").get(0).getAsString().split(":");
        JsonObject json = json(id[0] + "/loot_modifiers/" + id[1]);
        // A given chance overwrites the file's value; null leaves the shipped chance as it is.
        if (chance != null) json.addProperty("chance", chance);
        IGlobalLootModifier modifier = (IGlobalLootModifier) ForgeRegistries.byKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getValue(new ResourceLocation(json.get("type").getAsString())).decode(json);
        int added = 0;
        for (int i = 0; i < rolls; i++) {
            // Each roll starts from one fixed item in a fresh context naming chests/<table>, so
            // every stack after the first was added by the modifier.
            List<ItemStack> loot = modifier.apply(new ObjectArrayList<>(List.of(new ItemStack(Items.f_42406_))),
                    new LootContext(RandomSource.create(), new ResourceLocation("chests/" + table)));
            // The modifier must keep the existing loot first and only append to it.
            assertSame(Items.f_42406_, loot.get(0).m_41720_());
            added += loot.size() - 1;
        }
        return added;
    }

    @Test
    void lootModifierAddsMasterCrystalToListedTables() {
        assertEquals(0, crystals(1f, "igloo_chest", 1)); // no such item yet
        ma("master_infusion_crystal");
        assertEquals(1, crystals(1f, "igloo_chest", 1));
        // desert_pyramid is not among the listed tables, so even chance 1 adds nothing.
        assertEquals(0, crystals(1f, "desert_pyramid", 1));
        assertEquals(0, crystals(0f, "simple_dungeon", 1));
        int shipped = crystals(null, "simple_dungeon", 2000); // 5%: about 100
        // With 2000 rolls at 5% the mean is 100 and the standard deviation about 9.7, so these
        // bounds lie roughly six deviations out and a correct modifier almost never fails by
        // chance.
        assertTrue(shipped > 40 && shipped < 170);
    }

    @Test
    void mekanismUnitAndItemRegistered() {
        var unit = (ModuleData<?>) ForgeRegistries.byKey(ResourceKey.createRegistryKey(
                new ResourceLocation("mekanism", "module"))).getValue(new ResourceLocation("dontgoup", "freeze_proof_unit"));
        var item = (ItemModule) ForgeRegistries.ITEMS.getValue(new ResourceLocation("dontgoup", "module_freeze_proof_unit"));
        // The module from Mekanism's module registry and the registered item must point back at
        // each other.
        assertSame(item, unit.item.m_5456_());
        assertSame(ModMekanismModules.FREEZE_PROOF_UNIT, item.module);
    }
}
