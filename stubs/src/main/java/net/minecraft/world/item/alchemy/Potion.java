// Stand-in for Minecraft's Potion (not the real class): a potion type, known by its registry id.
package net.minecraft.world.item.alchemy;

public class Potion {
}
