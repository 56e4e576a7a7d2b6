/*
 * Menu for the heater that carries five synced integers and no item handling. On the server it
 * wraps the heater's live ContainerData. On the client it starts with an empty five-slot data
 * holder that sync packets fill in. The accessors read those slots by index for the screen.
 */
package jalnebex.dontgoup.gui;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

import jalnebex.dontgoup.blocks.ModBlocks;

public class HeaterMenu extends AbstractContainerMenu {

    private final ContainerData data;

    // Client side: created with a SimpleContainerData that gets filled by sync packets.
    public HeaterMenu(int windowId, Inventory inv) {
        // The size must cover every index the accessors read (0 to 4).
        this(windowId, inv, new SimpleContainerData(5));
    }

    public HeaterMenu(int windowId, Inventory inv, ContainerData data) {
        super(ModBlocks.HEATER_MENU.get(), windowId);
        this.data = data;
        // Registers the data so its values are sent to the client menu.
        this.m_38884_(data);
    }

    /** 0 energy, 1 max energy, 2 heated count, 3 sealed (1/0), 4 running (1/0). */
    public int getEnergy() { return data.m_6413_(0); }
    public int getMaxEnergy() { return data.m_6413_(1); }
    public int getHeatedCount() { return data.m_6413_(2); }
    /**
     * Any value other than 1 reads as false, including 0 before the first sync.
     */
    public boolean isSealed() { return data.m_6413_(3) == 1; }
    public boolean isRunning() { return data.m_6413_(4) == 1; }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The menu adds no slots, so a shift-click transfer always yields an empty stack.
        return ItemStack.f_41583_;
    }
}
