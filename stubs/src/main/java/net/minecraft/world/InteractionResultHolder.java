// Stand-in for Minecraft's InteractionResultHolder (not the real class): a use outcome (neither the result nor the object is kept).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static <T> InteractionResultHolder<T> m_19092_(T o, boolean clientSide) {
        return new InteractionResultHolder<>();
    }
}
