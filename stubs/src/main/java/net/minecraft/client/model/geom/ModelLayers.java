// Stand-in for Minecraft's ModelLayers (not the real class): the vanilla layer locations the mod and the player renderers use.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171223_ = layer("zombie", "main");
    public static final ModelLayerLocation f_171226_ = layer("zombie", "inner_armor");
    public static final ModelLayerLocation f_171227_ = layer("zombie", "outer_armor");
    public static final ModelLayerLocation f_171236_ = layer("skeleton", "main");
    public static final ModelLayerLocation f_171238_ = layer("skeleton", "inner_armor");
    public static final ModelLayerLocation f_171239_ = layer("skeleton", "outer_armor");
    public static final ModelLayerLocation f_171245_ = layer("spider", "main");
    public static final ModelLayerLocation f_171285_ = layer("creeper", "main");
    public static final ModelLayerLocation f_171228_ = layer("zombie_villager", "main");
    public static final ModelLayerLocation f_171229_ = layer("zombie_villager", "inner_armor");
    public static final ModelLayerLocation f_171230_ = layer("zombie_villager", "outer_armor");
    public static final ModelLayerLocation PLAYER = layer("player", "main");
    public static final ModelLayerLocation PLAYER_SLIM = layer("player_slim", "main");

    /**
     * Builds the location without recording it, while Minecraft's register adds each location to a
     * set of all layers and throws on a duplicate.
     */
    private static ModelLayerLocation layer(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
