// Stand-in for Minecraft's MapColor (not the real class): the colour a block shows on maps (named only, no value kept).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283811_ = new MapColor();
    public static final MapColor f_283828_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283743_ = new MapColor();

    private MapColor() {}
}
