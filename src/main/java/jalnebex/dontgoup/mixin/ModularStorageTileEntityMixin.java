/*
 * Mixin that persists the modular storage block's view settings through its own NBT save and load.
 * The save hook writes the four values under prefixed keys in the "Info" compound after the
 * original saveInfo has run. The load hook runs after the original loadInfo and pushes any stored
 * values back through the block's setters.
 */
package jalnebex.dontgoup.mixin;

import mcjty.rftoolsstorage.modules.modularstorage.blocks.ModularStorageTileEntity;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Persists the modular storage block's view settings (sort mode, view mode,
 * group toggle, and search filter) in the tile's "Info" tag by hooking both
 * ends of its saveInfo/loadInfo NBT round-trip.
 */
@Mixin(ModularStorageTileEntity.class)
public abstract class ModularStorageTileEntityMixin {

    /**
     * remap is false because the target method belongs to the storage mod, not to Minecraft.
     */
    @Inject(method = "saveInfo", at = @At("TAIL"), remap = false)
    private void dgu_saveModularSettings(CompoundTag tagCompound, CallbackInfo ci) {
        ModularStorageTileEntity self = (ModularStorageTileEntity) (Object) this;
        CompoundTag info = tagCompound.m_128469_("Info");
        info.m_128359_("dgu_sortMode", self.getSortMode());
        info.m_128359_("dgu_viewMode", self.getViewMode());
        info.m_128379_("dgu_groupMode", self.isGroupMode());
        info.m_128359_("dgu_filter", self.getFilter());
    }

    @Inject(method = "loadInfo", at = @At("TAIL"), remap = false)
    private void dgu_loadModularSettings(CompoundTag tagCompound, CallbackInfo ci) {
        // Tags without an Info compound leave every setting at whatever the original load set.
        if (!tagCompound.m_128441_("Info")) {
            return;
        }
        CompoundTag info = tagCompound.m_128469_("Info");
        ModularStorageTileEntity self = (ModularStorageTileEntity) (Object) this;
        // Each key is checked separately, so a save missing some keys restores only those present
        // and the rest keep their defaults.
        if (info.m_128441_("dgu_sortMode")) {
            self.setSortMode(info.m_128461_("dgu_sortMode"));
        }
        if (info.m_128441_("dgu_viewMode")) {
            self.setViewMode(info.m_128461_("dgu_viewMode"));
        }
        if (info.m_128441_("dgu_groupMode")) {
            self.setGroupMode(info.m_128471_("dgu_groupMode"));
        }
        if (info.m_128441_("dgu_filter")) {
            self.setFilter(info.m_128461_("dgu_filter"));
        }
    }
}
