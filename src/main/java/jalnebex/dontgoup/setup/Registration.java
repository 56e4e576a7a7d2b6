/*
 * Creates one DeferredRegister for each registry the mod uses, all under the dontgoup namespace,
 * and declares the entries kept here: an enchantment, a worldgen feature, a loot-modifier codec
 * and the creative tab. Other classes, ModEntities among them, add entries to these registers from
 * their static fields. register(modBus) then attaches each register to the mod bus, so Forge
 * creates the entries when it fires its registry events. Entries must be added before then, and a
 * RegistryObject may be dereferenced only afterwards.
 */
package jalnebex.dontgoup.setup;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import jalnebex.dontgoup.blocks.ModBlocks;
import jalnebex.dontgoup.enchant.SnowshoesEnchantment;
import jalnebex.dontgoup.items.ModItems;
import jalnebex.dontgoup.loot.MasterCrystalModifier;
import jalnebex.dontgoup.worldgen.CorruptedIceSpikeFeature;

public class Registration {

    /**
     * The namespace string here is the same one used as the prefix in ids such as
     * "dontgoup:icy_zombie" in ModEntities.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "dontgoup");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "dontgoup");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dontgoup");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dontgoup");
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dontgoup");
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "dontgoup");
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "dontgoup");
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "dontgoup");

    /**
     * SnowshoesEnchantment::new is only a supplier, so the enchantment object is built when the
     * enchantment registry fires, not when this class loads.
     */
    public static final RegistryObject<Enchantment> SNOWSHOES =
            ENCHANTMENTS.register("snowshoes", SnowshoesEnchantment::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CORRUPTED_ICE_SPIKE =
            FEATURES.register("corrupted_ice_spike",
                    () -> new CorruptedIceSpikeFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * This register is keyed by a vanilla key from Registries rather than a ForgeRegistries entry,
     * which DeferredRegister.create also accepts.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "dontgoup");

    /**
     * This register holds codecs, not modifier instances: Forge uses the registered codec to read
     * each global loot modifier from data files.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "dontgoup");

    /**
     * MasterCrystalModifier.CODEC is passed straight in as the supplier argument, so it must
     * itself be a Supplier of a Codec<MasterCrystalModifier>.
     */
    public static final RegistryObject<Codec<MasterCrystalModifier>> MASTER_CRYSTAL_MODIFIER =
            LOOT_MODIFIERS.register("master_crystal", MasterCrystalModifier.CODEC);

    /**
     * The icon supplier and the item-list lambda read ModBlocks and ModItems objects, which works
     * because the game calls them after the items are registered, not while this tab is built.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("dontgoup", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.dontgoup"))
                    .m_257737_(() -> new ItemStack(ModBlocks.HEATER_ITEM.get()))
                    .m_257501_((params, output) -> {
                        // Items appear in the tab in the order they are passed to output, from the
                        // heater through to the spawn eggs. An item left out of this list does not
                        // show in this tab.
                        output.m_246326_(ModBlocks.HEATER_ITEM.get());
                        output.m_246326_(ModBlocks.CORRUPTED_SNOW_ITEM.get());
                        output.m_246326_(ModBlocks.CORRUPTED_ICE_BLOCK_ITEM.get());
                        output.m_246326_(ModBlocks.CORRUPTED_PACKED_ICE_ITEM.get());
                        output.m_246326_(ModBlocks.ICY_CONGLOMERATION_ITEM.get());
                        output.m_246326_(ModItems.CORRUPTED_ICE_SHARD.get());
                        output.m_246326_(ModItems.CORRUPTED_ICE_CRYSTAL.get());
                        output.m_246326_(ModItems.CORRUPTED_SNOWBALL.get());
                        output.m_246326_(ModItems.ABOMINABALL_FANG.get());
                        output.m_246326_(ModItems.ICY_ZOMBIE_EGG.get());
                        output.m_246326_(ModItems.ICY_SKELETON_EGG.get());
                        output.m_246326_(ModItems.ICY_SPIDER_EGG.get());
                        output.m_246326_(ModItems.ICY_STRAY_EGG.get());
                        output.m_246326_(ModItems.ICY_CREEPER_EGG.get());
                        output.m_246326_(ModItems.ICY_ZOMBIE_VILLAGER_EGG.get());
                        output.m_246326_(ModItems.ABOMINABALL_EGG.get());
                        output.m_246326_(ModItems.ABOMINABOLA_EGG.get());
                    })
                    .m_257652_()
    );

    /**
     * Each register has to be attached to the bus here, before the registry events fire. A
     * register that holds entries but is left out of this list never has those entries created.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        ENTITIES.register(modBus);
        SOUND_EVENTS.register(modBus);
        TABS.register(modBus);
        LOOT_MODIFIERS.register(modBus);
        FEATURES.register(modBus);
        ENCHANTMENTS.register(modBus);
    }
}
