// Stand-in for Minecraft's EntityDataSerializers (not the real class): the serializer kinds the project uses.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
}
