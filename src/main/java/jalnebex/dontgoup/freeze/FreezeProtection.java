/*
 * Decides whether a living entity is exempt from freezing, and only players can be. A player
 * qualifies by wearing a full suit drawn from the listed item ids across all four armor slots.
 * When Mekanism is loaded, the Mekanism compat check can also grant immunity. Each slot's item is
 * resolved to its registry id, and that id string is compared against the set for that slot.
 */
package jalnebex.dontgoup.freeze;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import jalnebex.dontgoup.compat.mekanism.MekanismFreezeCompat;

/**
 * Single fact source: is this entity immune to the freeze?
 */
public final class FreezeProtection {

    /**
     * Read once at class load. Because the && in isProtected short-circuits, the compat class is
     * only called when this flag is true.
     */
    private static final boolean MEKANISM = ModList.get().isLoaded("mekanism");

    /**
     * One id set per slot, so a piece only counts in its own slot. Tiers may be mixed: a netherite
     * helmet with a jet suit chest still matches.
     */
    private static final Set<String> SPACE_HELMETS = Set.of(
            "ad_astra:space_helmet", "ad_astra:netherite_space_helmet", "ad_astra:jet_suit_helmet");
    private static final Set<String> SPACE_CHESTS = Set.of(
            "ad_astra:space_suit", "ad_astra:netherite_space_suit", "ad_astra:jet_suit");
    private static final Set<String> SPACE_LEGGINGS = Set.of(
            "ad_astra:space_pants", "ad_astra:netherite_space_pants", "ad_astra:jet_suit_pants");
    private static final Set<String> SPACE_BOOTS = Set.of(
            "ad_astra:space_boots", "ad_astra:netherite_space_boots", "ad_astra:jet_suit_boots");

    private FreezeProtection() {}

    /**
     * Any entity that is not a player returns false without checking equipment.
     */
    public static boolean isProtected(LivingEntity entity) {
        if (entity instanceof Player player) {
            if (wearsFullSpaceSuit(player)) return true;
            // Mekanism gear is checked on every call, only when Mekanism is loaded.
            if (MEKANISM && MekanismFreezeCompat.hasFreezeProtection(player)) return true;
            return false;
        }
        return false;
    }

    private static boolean wearsFullSpaceSuit(Player player) {
        // All four slots must match, and evaluation stops at the first slot that misses.
        return idIn(player.m_6844_(EquipmentSlot.HEAD), SPACE_HELMETS)
                && idIn(player.m_6844_(EquipmentSlot.CHEST), SPACE_CHESTS)
                && idIn(player.m_6844_(EquipmentSlot.LEGS), SPACE_LEGGINGS)
                && idIn(player.m_6844_(EquipmentSlot.FEET), SPACE_BOOTS);
    }

    /**
     * An empty stack, or an item with no registry key, never matches.
     */
    private static boolean idIn(ItemStack stack, Set<String> ids) {
        if (stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && ids.contains(id.toString());
    }
}
