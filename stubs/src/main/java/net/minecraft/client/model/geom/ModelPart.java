// Stand-in for Minecraft's ModelPart (not the real class): boxes and children under a pose; render sends box corners to a VertexConsumer.
package net.minecraft.client.model.geom;

import java.util.*;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

public class ModelPart {
    public float x, y, z;
    public float f_104203_, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        f_104203_ = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }

    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        f_104203_ = other.f_104203_;
        yRot = other.yRot;
        zRot = other.zRot;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
            float red, float green, float blue, float alpha) {
        if (!visible) return;
        poseStack.pushPose();
        poseStack.translate(x / 16.0f, y / 16.0f, z / 16.0f);
        if (f_104203_ != 0 || yRot != 0 || zRot != 0) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, f_104203_));
        }
        Matrix4f matrix = poseStack.last().pose();
        for (Cube cube : cubes) cube.emit(matrix, buffer, light, overlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        poseStack.popPose();
    }

    /** One box; corner i has x max when bit 0 is set, y max for bit 1, z max for bit 2. */
    public record Cube(CubeListBuilder.Box box, float texWidth, float texHeight) {
        private static final int[][] FACES = {{0, 4, 6, 2}, {5, 1, 3, 7}, {0, 1, 5, 4}, {2, 6, 7, 3}, {1, 0, 2, 3}, {4, 5, 7, 6}};

        void emit(Matrix4f matrix, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
            CubeListBuilder.Box c = box;
            float grow = c.grow(), u = c.u(), v = c.v(), w = c.w(), h = c.h(), d = c.d();
            float[] lo = {c.x() - grow, c.y() - grow, c.z() - grow};
            float[] hi = {c.x() + w + grow, c.y() + h + grow, c.z() + d + grow};
            // Texture rectangle (u0, v0, u1, v1) of each face in the usual box unwrap.
            float[][] uv = {{u, v + d, u + d, v + d + h}, {u + d + w, v + d, u + 2 * d + w, v + d + h},
                    {u + d, v, u + d + w, v + d}, {u + d + w, v, u + d + 2 * w, v + d},
                    {u + d, v + d, u + d + w, v + d + h}, {u + 2 * d + w, v + d, u + 2 * d + 2 * w, v + d + h}};
            for (int f = 0; f < 6; f++) {
                for (int k = 0; k < 4; k++) {
                    int i = FACES[f][k];
                    Vector3f p = matrix.transformPosition(new Vector3f(
                            (i & 1) != 0 ? hi[0] : lo[0], (i & 2) != 0 ? hi[1] : lo[1], (i & 4) != 0 ? hi[2] : lo[2]).div(16.0f));
                    float tu = (k == 0 || k == 3) ? uv[f][2] : uv[f][0];
                    float tv = k < 2 ? uv[f][1] : uv[f][3];
                    // Vertices go out with no normal here, while Minecraft's cubes send each
                    // face's normal, turned by the pose, with every vertex.
                    buffer.vertex(p.x, p.y, p.z, r, g, b, a, tu / texWidth, tv / texHeight, overlay, light);
                }
            }
        }
    }
}
