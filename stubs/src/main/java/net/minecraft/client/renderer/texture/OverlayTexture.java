// Stand-in for Minecraft's OverlayTexture (not the real class): packs overlay texture coordinates into an int.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
