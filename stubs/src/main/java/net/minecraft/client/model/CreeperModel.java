// Stand-in for Minecraft's CreeperModel (not the real class): head, body and four short legs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Entity;

/**
 * No leg swing is posed here; Minecraft's creeper swings its four legs with the limb swing.
 */
public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    public CreeperModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171481_(-4, -8, -4, 8, 8, 8), PartPose.m_171419_(0, 6, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171481_(-4, 0, -2, 8, 12, 4), PartPose.m_171419_(0, 6, 0));
        for (int i = 0; i < 4; i++) {
            root.m_171599_((i % 2 == 0 ? "right" : "left") + (i < 2 ? "_hind_leg" : "_front_leg"),
                    CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2, 0, -2, 4, 6, 4),
                    PartPose.m_171419_(i % 2 == 0 ? -2 : 2, 18, i < 2 ? 4 : -4));
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
