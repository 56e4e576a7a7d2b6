// Stand-in for Minecraft's Tiers (not the real enum): the vanilla tool materials with vanilla's numbers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    STONE(131, 1.0F),
    NETHERITE(2031, 4.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return damage; }
}
