// Stand-in for Minecraft's VertexConsumer (not the real class): takes one finished vertex at a time (no normals).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light);
}
