// Stand-in for Minecraft's BufferBuilder (not the real class): records every vertex it is given, for the host to read.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int overlay, int light) {}

    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public void vertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light) {
        vertices.add(new Vertex(x, y, z, red, green, blue, alpha, u, v, overlay, light));
    }
}
