// Stand-in for Mekanism's IModuleHelper (not the real interface): reads a module's enabled flag from the stack's tag.
package mekanism.api.gear;

import mekanism.api.providers.IModuleDataProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class IModuleHelper {
    public static final IModuleHelper INSTANCE = new IModuleHelper();

    /** Tag layout: mekData.modules.<module id>.enabled */
    public boolean isEnabled(ItemStack stack, IModuleDataProvider<?> module) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("mekData")) return false;
        CompoundTag modules = tag.m_128469_("mekData").m_128469_("modules");
        String id = module.getRegistryName().toString();
        return modules.m_128441_(id) && modules.m_128469_(id).m_128471_("enabled");
    }
}
