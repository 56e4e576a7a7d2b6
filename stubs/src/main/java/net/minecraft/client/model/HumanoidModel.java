// Stand-in for Minecraft's HumanoidModel (not the real class): head, hat, body, arms, legs; head follows the look, limbs swing.
package net.minecraft.client.model;

import java.util.List;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    /**
     * Left limbs are not mirrored here, unlike Minecraft, which mirrors the texture of the left
     * arm and leg.
     */
    public static MeshDefinition createMesh(CubeDeformation def, float y) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation hat = new CubeDeformation(def.grow() + 0.5f);
        root.m_171599_("head", CubeListBuilder.m_171558_().addBox(-4, -8, -4, 8, 8, 8, def), PartPose.m_171419_(0, y, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).addBox(-4, -8, -4, 8, 8, 8, hat), PartPose.m_171419_(0, y, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).addBox(-4, 0, -2, 8, 12, 4, def), PartPose.m_171419_(0, y, 0));
        for (int side = -1; side <= 1; side += 2) {
            String name = side < 0 ? "right" : "left";
            root.m_171599_(name + "_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).addBox(-2 + side, -2, -2, 4, 12, 4, def),
                    PartPose.m_171419_(5 * side, 2 + y, 0));
            root.m_171599_(name + "_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).addBox(-2, 0, -2, 4, 12, 4, def),
                    PartPose.m_171419_(1.9f * side, 12 + y, 0));
        }
        return mesh;
    }

    /**
     * Only the walking swing and the head look are posed here; Minecraft's version also bobs the
     * arms with ageInTicks and poses crouching, riding and attacking.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * DEG;
        head.f_104203_ = headPitch * DEG;
        hat.copyFrom(head);
        float swing = (float) Math.cos(limbSwing * 0.6662f) * limbSwingAmount;
        rightArm.f_104203_ = -swing;
        leftArm.f_104203_ = swing;
        rightLeg.f_104203_ = swing * 1.4f;
        leftLeg.f_104203_ = -swing * 1.4f;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg)) {
            part.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        }
    }
}
