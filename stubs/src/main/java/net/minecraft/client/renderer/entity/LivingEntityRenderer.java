// Stand-in for Minecraft's LivingEntityRenderer (not the real class): turns, scales, runs setupAnim, draws the model, then each layer.
package net.minecraft.client.renderer.entity;

import java.util.*;
import org.joml.Quaternionf;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    /** Public in the stand-in so the host can read which layers a renderer has. */
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * The shadow radius is dropped here; Minecraft stores it for the shadow under the entity.
     */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /** Walking is not simulated by the stand-in, so limb swing is 0. */
    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight) {
        poseStack.pushPose();
        // Current body and head yaw are used with no blend between ticks, where Minecraft
        // interpolates them by partialTicks.
        float bodyRot = entity.f_20883_;
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180.0f - bodyRot)));
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        m_7546_(entity, poseStack, partialTicks);
        poseStack.translate(0.0, -1.501, 0.0);
        float ageInTicks = entity.f_19797_ + partialTicks;
        float netHeadYaw = entity.f_20885_ - bodyRot;
        float headPitch = entity.m_146909_();
        model.m_6973_(entity, 0.0f, 0.0f, ageInTicks, netHeadYaw, headPitch);
        if (!entity.m_20145_()) {
            model.m_7695_(poseStack, buffers.m_6299_(RenderType.entityCutoutNoCull(m_5478_(entity))), packedLight,
                    OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        }
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0f, 0.0f, partialTicks, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.popPose();
    }
}
