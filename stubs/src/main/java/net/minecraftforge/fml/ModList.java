// Stand-in for Forge's ModList (not the real class): minecraft, forge, the loaded mods, and each mod whose stand-in is present.
package net.minecraftforge.fml;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    /** Other mods, present when their stand-in's class is on the classpath. */
    private static final Map<String, String> MARKERS = Map.of(
            "mekanism", "mekanism.api.gear.IModuleHelper",
            "jei", "mezz.jei.api.IModPlugin",
            "rftoolsstorage", "mcjty.rftoolsstorage.modules.modularstorage.blocks.ModularStorageTileEntity",
            "immersiveengineering", "blusunrize.immersiveengineering.api.tool.BulletHandler",
            "scalinghealth", "net.silentchaos512.scalinghealth.utils.config.SHDifficulty");
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = ConcurrentHashMap.newKeySet();

    private ModList() {
        mods.add("minecraft");
        mods.add("forge");
        MARKERS.forEach((id, cls) -> {
            if (ModList.class.getClassLoader().getResource(cls.replace('.', '/') + ".class") != null) mods.add(id);
        });
    }

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    void add(String modId) { mods.add(modId); }
}
