package jalnebex.dontgoup.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import jalnebex.dontgoup.entities.Abominaball;

/**
 * Model for the Abominaball. The body is a sphere of three-by-two pixel
 * cuboids built programmatically. The maw is a box on the front of the
 * sphere, with teeth hanging from hinged upper and lower jaws that open
 * according to the entity's phase.
 */
public class AbominaballModel extends EntityModel<Abominaball> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("dontgoup", "abominaball"), "main");

    // Sphere geometry: a 32-pixel-diameter ball divided along Y into 2-high
    // ring bands, and along X into 3-wide spokes. Each cuboid's depth (Z) is
    // chosen to span the chord at its spoke's centre.
    private static final int RADIUS = 16;
    private static final int STEP_Y = 2;
    private static final int STEP_X = 3;

    // inner teeth' X positions (left edge of each tooth) within the maw
    private static final float[] TOOTH_X = {-11.5f, -8.5f, -5.5f, -2.5f, 0.5f, 3.5f, 6.5f, 9.5f};

    private static final int TEXTURE_SIZE = 256;
    private static final int MOUTH_UV_X = 0;
    private static final int MOUTH_UV_Y = 0;
    /**
     * The 24 by 14 by 6 maw box unwraps to 2*(6+24) = 60 texels wide, so the teeth strip starts
     * right after it.
     */
    private static final int TEETH_UV_X = 60;
    private static final int TEETH_UV_Y = 0;

    /**
     * Body cuboids cycle through a small set of distinct UV patches so
     * adjacent cuboids do not look visually identical.
     */
    private static final int[][] BODY_PATCHES = {
        {0, 32}, {70, 32}, {140, 32},
        {0, 66}, {70, 66}, {140, 66},
    };

    private final ModelPart ball;
    private final ModelPart body;
    private final ModelPart upperJaw;
    private final ModelPart lowerJaw;

    /**
     * These child names must match the ones given in createBodyLayer.
     */
    public AbominaballModel(ModelPart root) {
        this.ball = root.m_171324_("ball");
        this.body = ball.m_171324_("body");
        ModelPart maw = ball.m_171324_("maw");
        this.upperJaw = maw.m_171324_("upper_jaw");
        this.lowerJaw = maw.m_171324_("lower_jaw");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition ball = root.m_171599_("ball",
                CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0f, 8.0f, 0.0f));

        // ---- sphere body ----
        CubeListBuilder body = CubeListBuilder.m_171558_();
        // Each (y, x) spoke inside the sphere gets one cuboid whose UV points
        // at the next of the body patches in turn.
        int patch = 0;
        // Band centres run from -15 to 15, which gives 16 bands. Worked: iy = -16 gives yc = -15,
        // ry2 = 256 - 225 = 31, and ry is about 5.57.
        for (int iy = -RADIUS; iy < RADIUS; iy += STEP_Y) {
            double yc = iy + STEP_Y / 2.0;
            double ry2 = RADIUS * RADIUS - yc * yc;
            // With RADIUS 16 and STEP_Y 2 this never fires, because |yc| is at most 15. It matters
            // only if the steps change.
            if (ry2 <= 0) {
                continue;
            }
            double ry = Math.sqrt(ry2);
            for (int ix = -RADIUS; ix < RADIUS; ix += STEP_X) {
                double xc = ix + STEP_X / 2.0;
                double rem = ry * ry - xc * xc;
                if (rem <= 0) {
                    continue;
                }
                // Worked: at yc = 1 and xc = 0.5, rem = 254.75 and depth rounds to 32. At yc = -15
                // it rounds to 11 and is bumped to 12. The floor of 3 becomes 4, so depth is
                // always even and at least 4.
                int depth = Math.max(STEP_X, (int) Math.round(2.0 * Math.sqrt(rem)));
                // Even depth keeps -depth / 2 whole, so each cuboid is centred on z = 0 with its
                // faces on full pixels.
                if (depth % 2 != 0) {
                    depth += 1;
                }
                // The counter runs across bands without resetting. The patch spacing fits the
                // largest cuboid: 3 by 2 by 32 unwraps to 2*(3+32) = 70 by 32+2 = 34 texels.
                int[] uv = BODY_PATCHES[patch % BODY_PATCHES.length];
                patch++;
                body.m_171514_(uv[0], uv[1])
                        .m_171481_(ix, iy, -depth / 2.0f, STEP_X, STEP_Y, depth);
            }
        }
        ball.m_171599_("body", body, PartPose.f_171404_);

        // ---- maw ----
        PartDefinition maw = ball.m_171599_("maw", CubeListBuilder.m_171558_()
                        .m_171514_(MOUTH_UV_X, MOUTH_UV_Y)
                        .m_171481_(-12.0f, -7.0f, -18.0f, 24.0f, 14.0f, 6.0f),
                PartPose.f_171404_);

        // ---- inner teeth, hinged from upper and lower jaw edges ----
        // each tooth is anchored at its jaw and points toward the other jaw
        CubeListBuilder upper = CubeListBuilder.m_171558_();
        CubeListBuilder lower = CubeListBuilder.m_171558_();
        for (int i = 0; i < TOOTH_X.length; i++) {
            // Each 2 by 8 by 2 tooth unwraps to 8 texels wide, hence the step of 8. Lower teeth
            // take slots 8 to 15 after the upper ones and end at u = 188.
            upper.m_171514_(TEETH_UV_X + i * 8, TEETH_UV_Y)
                    .m_171481_(TOOTH_X[i], 0.0f, -1.0f, 2.0f, 8.0f, 2.0f);
            lower.m_171514_(TEETH_UV_X + (TOOTH_X.length + i) * 8, TEETH_UV_Y)
                    .m_171481_(TOOTH_X[i], -8.0f, -1.0f, 2.0f, 8.0f, 2.0f);
        }
        // Pivots sit on the maw's top (y = -7) and bottom (y = 7) edges at mid depth (z = -15).
        // When closed, upper tips reach y = 1 and lower tips y = -1, so the teeth overlap by 2
        // pixels.
        maw.m_171599_("upper_jaw", upper, PartPose.m_171419_(0.0f, -7.0f, -15.0f));
        maw.m_171599_("lower_jaw", lower, PartPose.m_171419_(0.0f, 7.0f, -15.0f));

        return LayerDefinition.m_171565_(mesh, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    @Override
    public void m_6973_(Abominaball entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch) {
        // Roll the body around the X axis with the walk-animation position.
        body.f_104203_ = limbSwing * 0.15f;

        // Jaw openness per phase.
        float openness = switch (entity.getPhase()) {
            case Abominaball.PHASE_ORBIT, Abominaball.PHASE_LEAP_RISE -> 0.55f;
            case Abominaball.PHASE_CHARGE, Abominaball.PHASE_LEAP_DIVE -> 1.0f;
            default -> 0.2f;
        };
        // small idle chew so a closed jaw on a still ball isn't static
        openness += 0.06f * Mth.m_14031_(ageInTicks * 0.2f);
        // Opposite signs swing the jaws apart. Worked: charge or dive gives 0.7 each way, orbit or
        // rise gives 0.385, and any other phase gives 0.14, before the chew term is scaled by the
        // same 0.7.
        upperJaw.f_104203_ = -openness * 0.7f;
        lowerJaw.f_104203_ = openness * 0.7f;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
            int packedOverlay, float red, float green, float blue, float alpha) {
        // Only ball is drawn directly. Body and maw render as its children.
        ball.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
