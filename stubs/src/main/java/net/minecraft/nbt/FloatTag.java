// Stand-in for Minecraft's FloatTag (not the real class): a float tag, type id 5.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private FloatTag(float v) { super(5, v); }

    public static FloatTag valueOf(float v) { return new FloatTag(v); }
}
