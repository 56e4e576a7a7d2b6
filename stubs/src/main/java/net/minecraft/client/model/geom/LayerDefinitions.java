// Stand-in for Minecraft's LayerDefinitions (not the real class): plain part trees for the vanilla layers in ModelLayers.
package net.minecraft.client.model.geom;

import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.builders.*;

public class LayerDefinitions {
    /** A fresh, mutable map: the mod's definitions are added to it when RegisterLayerDefinitions is posted. */
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        LayerDefinition humanoid = LayerDefinition.m_171565_(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64);
        LayerDefinition inner = LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5f), 0), 64, 32);
        LayerDefinition outer = LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1.0f), 0), 64, 32);
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        for (ModelLayerLocation main : new ModelLayerLocation[] {ModelLayers.f_171223_, ModelLayers.f_171236_,
                ModelLayers.f_171228_, ModelLayers.PLAYER, ModelLayers.PLAYER_SLIM}) {
            roots.put(main, humanoid);
        }
        for (ModelLayerLocation armour : new ModelLayerLocation[] {ModelLayers.f_171226_, ModelLayers.f_171227_,
                ModelLayers.f_171238_, ModelLayers.f_171239_, ModelLayers.f_171229_, ModelLayers.f_171230_}) {
            roots.put(armour, armour.layer().equals("inner_armor") ? inner : outer);
        }
        roots.put(ModelLayers.f_171245_, SpiderModel.createSpiderBodyLayer());
        roots.put(ModelLayers.f_171285_, CreeperModel.createBodyLayer());
        return roots;
    }
}
