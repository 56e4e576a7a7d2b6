// Stand-in for Minecraft's EntityDataSerializer (not the real class): marks a synced value's type; nothing is sent over a network here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
