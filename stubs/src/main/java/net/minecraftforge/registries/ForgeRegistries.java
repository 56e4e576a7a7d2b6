// Stand-in for Forge's ForgeRegistries (not the real class): the game's registries, one per registry key.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Each registry here starts empty and is made for any key on request, so the game's own blocks,
 * items and other vanilla entries are absent unless a mod registers them, whereas Forge's
 * registries already hold them.
 */
public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = byKey(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = byKey(Registries.f_256913_);
    public static final IForgeRegistry<Fluid> FLUIDS = byKey(Registries.FLUID);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = byKey(Registries.MOB_EFFECT);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = byKey(Registries.SOUND_EVENT);
    public static final IForgeRegistry<Potion> POTIONS = byKey(Registries.POTION);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = byKey(Registries.ENCHANTMENT);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = byKey(Registries.f_256939_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = byKey(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = byKey(Registries.MENU);
    public static final IForgeRegistry<Feature<?>> FEATURES = byKey(Registries.FEATURE);

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(new ResourceLocation("forge", "global_loot_modifier_serializers"));
    }

    /** The registry for any key, made on first request. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }

    /** Every registry made so far, blocks first, then items, then the rest in the order they were made. */
    public static synchronized List<IForgeRegistry<?>> all() { return new ArrayList<>(REGISTRIES.values()); }
}
