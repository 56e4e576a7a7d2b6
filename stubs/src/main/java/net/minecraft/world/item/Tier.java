// Stand-in for Minecraft's Tier (not the real interface): a tool material's numbers.
package net.minecraft.world.item;

public interface Tier {
    int getUses();
    float getAttackDamageBonus();
}
