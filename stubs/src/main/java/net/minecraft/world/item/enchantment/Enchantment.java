// Stand-in for Minecraft's Enchantment (not the real class): an enchantment kind with its cost hooks (rarity,
// category and slots are not kept).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
    }

    public int m_6183_(int level) { return 1 + level * 10; }

    public int m_6175_(int level) { return m_6183_(level) + 5; }

    public enum Rarity { UNCOMMON }
}
