/*
 * A sword item that adds one step to the superclass's hit handling: the target is frostbitten for
 * Frostbite.FANG_TICKS first, then SwordItem's own logic runs and its result is returned
 * unchanged.
 */
package jalnebex.dontgoup.items;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

import jalnebex.dontgoup.freeze.Frostbite;

/** A sword cut from the Abominaball's fang; every hit frostbites. */
public class AbominaballFangItem extends SwordItem {

    /**
     * Tier, damage and speed pass straight to SwordItem; the item keeps no state of its own.
     */
    public AbominaballFangItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties props) {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Frostbite.apply(target, Frostbite.FANG_TICKS);
        return super.m_7579_(stack, target, attacker);
    }
}
