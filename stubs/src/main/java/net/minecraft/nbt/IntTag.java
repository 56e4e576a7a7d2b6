// Stand-in for Minecraft's IntTag (not the real class): a int tag, type id 3.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int v) { super(3, v); }

    public static IntTag valueOf(int v) { return new IntTag(v); }
}
