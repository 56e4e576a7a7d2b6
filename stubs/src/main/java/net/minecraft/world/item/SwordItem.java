// Stand-in for Minecraft's SwordItem (not the real class): a tiered weapon; its damage and speed are the modifiers
// added to a wielder's base ATTACK_DAMAGE (1) and ATTACK_SPEED (4), as vanilla's are; each landed hit wears it by 1.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SwordItem extends Item {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    /** Bonus over the base attack damage: given bonus + tier bonus (a holder hits for 1 + this). */
    public float getDamage() { return attackDamage; }

    /** Modifier to the base attack speed of 4. */
    public float getAttackSpeed() { return attackSpeed; }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!(attacker instanceof Player p && p.m_150110_().f_35937_)) stack.hurt(1);
        return true;
    }
}
