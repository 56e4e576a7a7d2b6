// Stand-in for Minecraft's Items (not the real class): the vanilla items the project and the stand-in name,
// registered under their vanilla ids into ForgeRegistries.ITEMS.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * Each entry is a plain Item, without vanilla's subclass or food: the pickaxe has no mining
     * speed, the torch, campfire and furnace place nothing, and the bread cannot be eaten.
     */
    public static final Item f_42427_ = register("stone_pickaxe", new Item(new Item.Properties().durability(Tiers.STONE.getUses())));
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    public static final Item f_42800_ = register("campfire", new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));
    public static final Item f_41960_ = register("furnace", new Item(new Item.Properties()));
    public static final Item NETHERITE_HELMET = register("netherite_helmet", armour(407));
    public static final Item NETHERITE_BOOTS = register("netherite_boots", armour(481));

    private static Item armour(int durability) {
        return new Item(new Item.Properties().durability(durability));
    }

    private static Item register(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}
