// Stand-in for Minecraft's AbstractContainerMenu (not the real class): an open menu (its type and data slots are not kept).
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
    }

    protected void m_38884_(ContainerData data) {}

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
