// Stand-in for Minecraft's SpiderModel (not the real class): head, two body parts and eight legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends HierarchicalModel<T> {
    public SpiderModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createSpiderBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(32, 4).m_171481_(-4, -4, -8, 8, 8, 8), PartPose.m_171419_(0, 15, -3));
        root.m_171599_("body0", CubeListBuilder.m_171558_().m_171481_(-3, -3, -3, 6, 6, 6), PartPose.m_171419_(0, 15, 0));
        root.m_171599_("body1", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171481_(-5, -4, -6, 10, 8, 12), PartPose.m_171419_(0, 15, 9));
        String[] rows = {"hind", "middle_hind", "middle_front", "front"};
        // Legs get no splay rotation and no mirrored left texture here, unlike Minecraft's spider,
        // and they are not animated when walking.
        for (int i = 0; i < 4; i++) {
            root.m_171599_("right_" + rows[i] + "_leg", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171481_(-15, -1, -1, 16, 2, 2),
                    PartPose.m_171419_(-4, 15, 2 - i));
            root.m_171599_("left_" + rows[i] + "_leg", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171481_(-1, -1, -1, 16, 2, 2),
                    PartPose.m_171419_(4, 15, 2 - i));
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
