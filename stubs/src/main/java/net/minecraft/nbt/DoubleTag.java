// Stand-in for Minecraft's DoubleTag (not the real class): a double tag, type id 6.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super(6, v); }

    public static DoubleTag valueOf(double v) { return new DoubleTag(v); }
}
