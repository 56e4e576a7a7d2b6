// Stand-in for RFTools Storage's ModularStorageTileEntity (not the real class): its view settings and Info tag round-trip.
package mcjty.rftoolsstorage.modules.modularstorage.blocks;

import net.minecraft.nbt.CompoundTag;

public class ModularStorageTileEntity {
    private String sortMode = "name";
    private String viewMode = "list";
    private boolean groupMode;
    private String filter = "";

    /** Writes the tile's "Info" tag (the settings are not part of it). */
    public void saveInfo(CompoundTag tag) {
        if (!tag.m_128441_("Info")) tag.m_128365_("Info", new CompoundTag());
    }

    /** Reads the tile's "Info" tag; the settings are not read from it. */
    public void loadInfo(CompoundTag tag) {}

    public String getSortMode() { return sortMode; }
    public void setSortMode(String v) { sortMode = v; }
    public String getViewMode() { return viewMode; }
    public void setViewMode(String v) { viewMode = v; }
    public boolean isGroupMode() { return groupMode; }
    public void setGroupMode(boolean v) { groupMode = v; }
    public String getFilter() { return filter; }
    public void setFilter(String v) { filter = v; }
}
