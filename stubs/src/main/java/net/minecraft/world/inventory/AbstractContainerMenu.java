// Stand-in for Minecraft's AbstractContainerMenu (not the real class): an open menu of a MenuType with its data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    @Nullable private final MenuType<?> menuType;
    public final int containerId;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    /** The value of the data slot at index, counting across every ContainerData added, in order. */
    public int getDataSlot(int index) {
        for (ContainerData data : dataSlots) {
            if (index < data.m_6499_()) return data.m_6413_(index);
            index -= data.m_6499_();
        }
        throw new IndexOutOfBoundsException();
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
