// Stand-in for Minecraft's Tag (not the real class): an NBT value with Minecraft's type id and binary payload.
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;
}
