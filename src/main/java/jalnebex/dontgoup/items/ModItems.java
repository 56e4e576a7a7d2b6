/*
 * Declares the mod's items through the Registration.ITEMS register: crystal and shard materials,
 * the corrupted snowball, the Abominaball fang weapon and one spawn egg per custom mob. Each field
 * is a RegistryObject that resolves to its item once registration runs. The string names become
 * the items' registry paths, so renaming one changes the id saved in worlds and inventories.
 */
package jalnebex.dontgoup.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.RegistryObject;

import jalnebex.dontgoup.setup.ModEntities;
import jalnebex.dontgoup.setup.Registration;

public class ModItems {
    /**
     * A plain item with default properties and no custom behaviour.
     */
    public static final RegistryObject<Item> CORRUPTED_ICE_SHARD =
            Registration.ITEMS.register("corrupted_ice_shard", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CORRUPTED_ICE_CRYSTAL =
            Registration.ITEMS.register("corrupted_ice_crystal", () -> new CorruptedIceCrystalItem(new Item.Properties()));

    /**
     * Limits the stack size to 16.
     */
    public static final RegistryObject<Item> CORRUPTED_SNOWBALL =
            Registration.ITEMS.register("corrupted_snowball", () -> new CorruptedSnowballItem(new Item.Properties().m_41487_(16)));

    /**
     * The netherite tier and the two numbers go straight to the AbominaballFangItem constructor.
     */
    public static final RegistryObject<Item> ABOMINABALL_FANG =
            Registration.ITEMS.register("abominaball_fang", () -> new AbominaballFangItem(Tiers.NETHERITE, 14, -2.4F, new Item.Properties()));

    /**
     * Spawn eggs take the entity type supplier without resolving it, so the entity registry can
     * complete later. The two hex values are the egg's base and spot colors.
     */
    public static final RegistryObject<Item> ICY_ZOMBIE_EGG =
            Registration.ITEMS.register("icy_zombie_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ICY_ZOMBIE, 0x8CA7B8, 0x3A5F7A, new Item.Properties()));
    public static final RegistryObject<Item> ICY_SKELETON_EGG =
            Registration.ITEMS.register("icy_skeleton_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ICY_SKELETON, 0xD6E6EF, 0x6A8FA8, new Item.Properties()));
    public static final RegistryObject<Item> ICY_SPIDER_EGG =
            Registration.ITEMS.register("icy_spider_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ICY_SPIDER, 0x3A5F7A, 0xBFE0EF, new Item.Properties()));
    public static final RegistryObject<Item> ICY_STRAY_EGG =
            Registration.ITEMS.register("icy_stray_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ICY_STRAY, 0xDCECF5, 0x88A9BD, new Item.Properties()));
    public static final RegistryObject<Item> ICY_CREEPER_EGG =
            Registration.ITEMS.register("icy_creeper_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ICY_CREEPER, 0x8FD0E0, 0x3A6F8A, new Item.Properties()));
    public static final RegistryObject<Item> ICY_ZOMBIE_VILLAGER_EGG =
            Registration.ITEMS.register("icy_zombie_villager_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ICY_ZOMBIE_VILLAGER, 0x8CA7B8, 0x5B7A54, new Item.Properties()));
    public static final RegistryObject<Item> ABOMINABALL_EGG =
            Registration.ITEMS.register("abominaball_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ABOMINABALL, 0xEEF4F9, 0x264365, new Item.Properties()));
    public static final RegistryObject<Item> ABOMINABOLA_EGG =
            Registration.ITEMS.register("abominabola_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ABOMINABOLA, 0xDFEAF2, 0x3A6F8A, new Item.Properties()));

    /**
     * Calling this empty method forces the class to load, which runs every static register call
     * above.
     */
    public static void init() {}
}
