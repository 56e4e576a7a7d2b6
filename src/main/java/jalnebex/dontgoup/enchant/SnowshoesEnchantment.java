/*
 * Defines an uncommon enchantment for foot armor, tied only to the feet slot; both overridden
 * methods ignore the level and return the fixed values 10 and 45.
 */
package jalnebex.dontgoup.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SnowshoesEnchantment extends Enchantment {
    public SnowshoesEnchantment() {
        super(Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET});
    }

    @Override
    public int m_6183_(int level) {
        return 10;
    }

    @Override
    public int m_6175_(int level) {
        return 45;
    }
}
