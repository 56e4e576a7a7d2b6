/*
 * Keeps one home per player UUID in world saved data and converts it to and from NBT. get looks
 * the data up in the overworld's data storage under NAME, using load when saved data exists and
 * create otherwise. setHome flags the data for saving, and the storage later writes it through
 * m_7176_.
 */
package jalnebex.dontgoup.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/** Per-world store of player home locations. Lives in the overworld data storage. */
public class HomeData extends SavedData {

    /**
     * Storage key used by get; homes saved under a different key would not be found.
     */
    public static final String NAME = "dontgoup_homes";

    public static class Home {
        public final ResourceKey<Level> dimension;
        public final BlockPos pos;
        public final float yaw;
        public final float pitch;

        public Home(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
            this.dimension = dimension;
            this.pos = pos;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }

    /**
     * One home per player UUID; setting a new home overwrites the old one.
     */
    private final Map<UUID, Home> homes = new HashMap<>();

    public static HomeData create() {
        return new HomeData();
    }

    /**
     * Rebuilds the map from the "homes" list, reading the dimension from its string id, x, y and z
     * as ints, and yaw and pitch as floats. If a UUID appears twice, the later entry wins.
     */
    public static HomeData load(CompoundTag tag) {
        HomeData data = new HomeData();
        // 10 = compound tag type
        ListTag list = tag.m_128437_("homes", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            UUID id = entry.m_128342_("uuid");
            ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation(entry.m_128461_("dim")));
            BlockPos pos = new BlockPos(entry.m_128451_("x"), entry.m_128451_("y"), entry.m_128451_("z"));
            data.homes.put(id, new Home(dim, pos, entry.m_128457_("yaw"), entry.m_128457_("pitch")));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Home> e : homes.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("uuid", e.getKey());
            entry.m_128359_("dim", e.getValue().dimension.m_135782_().toString());
            entry.m_128405_("x", e.getValue().pos.m_123341_());
            entry.m_128405_("y", e.getValue().pos.m_123342_());
            entry.m_128405_("z", e.getValue().pos.m_123343_());
            entry.m_128350_("yaw", e.getValue().yaw);
            entry.m_128350_("pitch", e.getValue().pitch);
            list.add(entry);
        }
        tag.m_128365_("homes", list);
        return tag;
    }

    public Home getHome(UUID id) {
        return homes.get(id);
    }

    public void setHome(UUID id, Home home) {
        homes.put(id, home);
        // Without this flag, the change would stay in memory and might never reach the save.
        m_77762_();
    }

    public static HomeData get(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(HomeData::load, HomeData::create, NAME);
    }
}
