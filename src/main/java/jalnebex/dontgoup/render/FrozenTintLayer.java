/*
 * Render layer that draws the parent's model a second time with a frost texture, tinted blue,
 * whose alpha grows with how frozen the entity is. It reuses the parent's already-posed model, so
 * it adds no geometry of its own and follows the parent's animation.
 */
package jalnebex.dontgoup.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Generic tint-on-frozen render layer: re-renders the entity's model a second
 * time with a translucent cool-blue tint whose alpha scales with the entity's
 * frozen fraction.
 *
 * <p>Renders nothing if the entity is invisible or barely frozen.
 */
public class FrozenTintLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dontgoup", "textures/entity/frost_overlay.png");
    /**
     * Built once per class load and shared by every instance of the layer.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);

    public FrozenTintLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            T entity, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch) {
        // Invisible entities get no overlay.
        if (entity.m_20145_()) {
            return;
        }
        float frozen = entity.m_146889_();
        // Frozen fractions at or below 0.01 are skipped, so an entity just starting to freeze
        // shows no tint.
        if (frozen <= 0.01f) {
            return;
        }
        // Alpha scales linearly and caps at 0.65: frozen 0.5 gives 0.325 and frozen 1.0 gives
        // 0.65.
        float alpha = Math.min(0.65f, frozen * 0.65f);
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        // Tint colour is 0.45, 0.72, 1.0 in red, green, blue, with the fixed light value used in
        // place of the entity's packedLight.
        m_117386_().m_7695_(poseStack, consumer,
                15728640, OverlayTexture.f_118083_,
                0.45f, 0.72f, 1.0f, alpha);
    }
}
