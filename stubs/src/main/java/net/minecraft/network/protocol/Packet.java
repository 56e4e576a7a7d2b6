// Stand-in for Minecraft's Packet (not the real class): a network message; nothing is sent in the stand-in.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
