// Stand-in for Minecraft's MapColor (not the real class): the colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor f_283811_ = new MapColor(0xFFFFFF);
    public static final MapColor f_283828_ = new MapColor(0xA0A0FF);
    public static final MapColor f_283906_ = new MapColor(0xA7A7A7);
    public static final MapColor f_283743_ = new MapColor(0x6699D8);

    public final int col;

    private MapColor(int col) { this.col = col; }
}
