/*
 * A single smoke test that starts a server through TestHost and checks what loading the mod left
 * behind: how many entries each registry holds in the dontgoup namespace, the creative tab's exact
 * contents and order, the server config defaults, the shipped tags and damage types, and that the
 * mod's commands run. Each check only reads registries and game state, so a count off by one
 * points at a registration added or removed without updating the test.
 */
package jalnebex.dontgoup;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.setup.ModEntities;
import jalnebex.dontgoup.setup.Registration;

/** What loading the mod registers, configures and hooks up. */
class LoadingTest {

    /**
     * Counts only values whose key is in the dontgoup namespace, so vanilla and other mods'
     * entries cannot shift the expected numbers; the cast just lets getKey accept the
     * wildcard-typed value.
     */
    private static long count(IForgeRegistry<?> registry) {
        return registry.getValues().stream()
                .filter(v -> "dontgoup".equals(((IForgeRegistry<Object>) registry).getKey(v).getNamespace())).count();
    }

    @Test
    void loadingRegistersContentConfigAndHandlers() {
        // Starting the server is what runs the mod's loading, so every assertion below depends on
        // this call.
        MinecraftServer server = TestHost.newServer();

        assertEquals(6, count(ForgeRegistries.BLOCKS));
        assertEquals(18, count(ForgeRegistries.ITEMS)); // 17 in the tab plus Mekanism's module item
        assertEquals(1, count(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(1, count(ForgeRegistries.MENU_TYPES));
        assertEquals(9, count(ForgeRegistries.ENTITY_TYPES));
        assertEquals(12, count(ForgeRegistries.SOUND_EVENTS));
        assertEquals(1, count(ForgeRegistries.FEATURES));
        assertEquals(1, count(ForgeRegistries.ENCHANTMENTS));
        assertNotNull(ForgeRegistries.byKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getValue(new ResourceLocation("dontgoup", "master_crystal")));
        // Every mod entity type except the thrown snowball must have default attributes; the
        // type's name is the failure message, so a failure says which one lacks them.
        ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(t -> t != ModEntities.CORRUPTED_SNOWBALL.get()
                        && "dontgoup".equals(ForgeRegistries.ENTITY_TYPES.getKey(t).getNamespace()))
                .forEach(t -> assertNotNull(DefaultAttributes.get(t), t.toString()));

        // The tab is compared as item paths in display order, so reordering it fails the test just
        // as adding or removing an item does.
        List<String> tab = Registration.TAB.get().displayItems().stream()
                .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
        assertEquals(List.of("heater", "corrupted_snow", "corrupted_ice_block", "corrupted_packed_ice",
                "icy_conglomeration", "corrupted_ice_shard", "corrupted_ice_crystal", "corrupted_snowball",
                "abominaball_fang", "icy_zombie_spawn_egg", "icy_skeleton_spawn_egg", "icy_spider_spawn_egg",
                "icy_stray_spawn_egg", "icy_creeper_spawn_egg", "icy_zombie_villager_spawn_egg",
                "abominaball_spawn_egg", "abominabola_spawn_egg"), tab);

        // Only the first registered config is checked, and it must be a server config holding the
        // shipped defaults.
        ModConfig config = ModLoadingContext.get().configs.get(0);
        assertEquals(ModConfig.Type.SERVER, config.getType());
        assertEquals(60, ConfigSetup.secondsToFreeze.get());
        assertEquals(2_000_000, ConfigSetup.heaterCapacity.get());

        // Tags and damage types the mod ships are loaded.
        assertTrue(ModTags.ICY_MOBS.contains(ModEntities.ABOMINABALL.getId()));
        assertTrue(ModTags.FREEZE_IMMUNE.contains(ModEntities.ICY_ZOMBIE.getId()));
        assertTrue(ModTags.PIERCES_ICE.contains(new ResourceLocation("dontgoup", "abominaball_fang")));
        assertTrue(ModTags.RESISTS_ABOMINABALL.contains(new ResourceLocation("netherite_boots")));
        assertTrue(DamageTypeTags.BYPASSES_ARMOR.contains(ModDamageTypes.ABOMINABALL_UNARMORED.m_135782_()));
        // Damage types are looked up in the running overworld's registry access, so they must come
        // from the loaded data, not only from the declared keys.
        var damageTypes = server.m_129783_().m_9598_().m_175515_(Registries.f_268580_);
        assertNotNull(damageTypes.m_246971_(ModDamageTypes.ABOMINABALL));
        assertNotNull(damageTypes.m_246971_(ModDamageTypes.ABOMINABALL_UNARMORED));

        // The game-bus handlers are in place: the commands were registered on server start.
        var steve = server.m_6846_().login("Steve");
        // Each command is run as the freshly logged-in player; the test only needs none of them to
        // throw, not that each succeeds.
        for (String command : List.of("/spawn", "/sethome", "/home", "/dontgoup start")) {
            assertDoesNotThrow(() -> server.runCommand(steve.m_20203_(), command));
        }
    }
}
