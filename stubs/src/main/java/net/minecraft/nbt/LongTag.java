// Stand-in for Minecraft's LongTag (not the real class): a long tag, type id 4.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private LongTag(long v) { super(4, v); }

    public static LongTag valueOf(long v) { return new LongTag(v); }
}
