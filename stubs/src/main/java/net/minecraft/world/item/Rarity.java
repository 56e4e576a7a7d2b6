// Stand-in for Minecraft's Rarity (not the real enum): how rare an item is shown to be.
package net.minecraft.world.item;

public enum Rarity { RARE }
