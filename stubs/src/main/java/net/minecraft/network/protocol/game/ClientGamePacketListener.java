// Stand-in for Minecraft's ClientGamePacketListener (not the real class): the client side of game packets; a marker here.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
