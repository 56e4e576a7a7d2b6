package jalnebex.dontgoup.compat.mekanism;

import mekanism.api.gear.IModuleHelper;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Mekanism Freeze Proof Unit integration. Only called when Mekanism is present —
 * this class references Mekanism API types, so it must NEVER load without Mekanism.
 */
public final class MekanismFreezeCompat {

    /**
     * Holds static helpers only.
     */
    private MekanismFreezeCompat() {}

    /**
     * Attaches the module and its item registers to the mod event bus.
     */
    public static void register(IEventBus modBus) {
        ModMekanismModules.register(modBus);
    }

    /** Whether a player wears Mekanism's chest gear with the Freeze Proof Unit enabled. */
    public static boolean hasFreezeProtection(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // An empty chest slot returns false without asking the module helper.
        if (chest.m_41619_()) {
            return false;
        }
        return IModuleHelper.INSTANCE.isEnabled(chest, ModMekanismModules.FREEZE_PROOF_UNIT);
    }
}
