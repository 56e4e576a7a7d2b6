// Stand-in for Minecraft's NbtIo (not the real class): writes/reads a CompoundTag to a file in Minecraft's uncompressed binary NBT format.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;

public final class NbtIo {
    public static void write(CompoundTag tag, Path file) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            tag.write(out);
        }
    }

    /** The compound saved in the file, or null when there is no such file. */
    public static CompoundTag read(Path file) throws IOException {
        if (!Files.exists(file)) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a compound tag: " + file);
            in.readUTF();
            return (CompoundTag) read(10, in);
        }
    }

    private static Tag read(int id, DataInput in) throws IOException {
        switch (id) {
            case 1: return ByteTag.valueOf(in.readByte());
            case 3: return IntTag.valueOf(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 5: return FloatTag.valueOf(in.readFloat());
            case 6: return DoubleTag.valueOf(in.readDouble());
            case 8: return StringTag.valueOf(in.readUTF());
            case 9:
                ListTag list = new ListTag();
                for (int type = in.readByte(), n = in.readInt(), i = 0; i < n; i++) list.add(read(type, in));
                return list;
            case 10:
                CompoundTag tag = new CompoundTag();
                for (int type = in.readByte(); type != 0; type = in.readByte()) tag.m_128365_(in.readUTF(), read(type, in));
                return tag;
            case 11:
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return new IntArrayTag(ints);
            case 12:
                long[] longs = new long[in.readInt()];
                for (int i = 0; i < longs.length; i++) longs[i] = in.readLong();
                return new LongArrayTag(longs);
            // Short (2) and byte array (7) tags throw here, though Minecraft's reader handles
            // them.
            default: throw new IOException("Unsupported tag type " + id);
        }
    }
}
