// Stand-in for Minecraft's CubeListBuilder (not the real class): collects boxes with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    /**
     * Holds no mirror flag, which Minecraft's cube definitions carry to flip a box's texture.
     */
    public record Box(int u, int v, float x, float y, float z, float w, float h, float d, float grow) {}

    private final List<Box> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return addBox(x, y, z, w, h, d, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        cubes.add(new Box(u, v, x, y, z, w, h, d, deformation.grow()));
        return this;
    }

    List<Box> cubes() {
        return cubes;
    }
}
