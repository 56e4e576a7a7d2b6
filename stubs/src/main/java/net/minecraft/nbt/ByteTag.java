// Stand-in for Minecraft's ByteTag (not the real class): a byte tag, type id 1.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private ByteTag(byte v) { super(1, v); }

    public static ByteTag valueOf(byte v) { return new ByteTag(v); }
}
