// Stand-in for Minecraft's ModelManager (not the real class): no baked block/item models are kept.
package net.minecraft.client.resources.model;

public class ModelManager {
}
