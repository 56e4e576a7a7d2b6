package jalnebex.dontgoup.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import jalnebex.dontgoup.entities.Abominaball;

/**
 * The Abominaball renderer.
 */
public class AbominaballRenderer extends MobRenderer<Abominaball, AbominaballModel> {

    private static final ResourceLocation TEX =
            new ResourceLocation("dontgoup", "textures/entity/abominaball.png");
    /** Model scale at a radius of 3. */
    private static final float SCALE = 3.0f;

    public AbominaballRenderer(EntityRendererProvider.Context context) {
        // The shadow radius is a fixed 2.4 passed here.
        super(context, new AbominaballModel(context.m_174023_(AbominaballModel.LAYER)), 2.4f);
    }

    /**
     * Scales the entire model by the entity's current radius relative to a
     * reference radius of 3.
     */
    @Override
    protected void m_7546_(Abominaball entity, PoseStack poseStack, float partialTick) {
        // This reduces to s = radius: radius 3 gives 3 and radius 1.5 gives 1.5. SCALE and the
        // Abominaball.RADIUS divisor have to change together to keep that.
        float s = SCALE * (entity.radius() / Abominaball.RADIUS);
        poseStack.m_85841_(s, s, s);
    }

    @Override
    public ResourceLocation m_5478_(Abominaball entity) {
        return TEX;
    }
}
