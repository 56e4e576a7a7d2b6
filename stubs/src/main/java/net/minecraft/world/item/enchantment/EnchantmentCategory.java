// Stand-in for Minecraft's EnchantmentCategory (not the real enum): the kind of item an enchantment goes on.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory { ARMOR_FEET }
