// Stand-in for Minecraft's LongArrayTag (not the real class): a long array tag, type id 12.
package net.minecraft.nbt;

import java.io.*;

public final class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) { this.data = data; }

    public long[] getAsLongArray() { return data; }

    @Override public byte getId() { return 12; }
    @Override public Tag copy() { return new LongArrayTag(data.clone()); }

    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (long v : data) out.writeLong(v);
    }
}
