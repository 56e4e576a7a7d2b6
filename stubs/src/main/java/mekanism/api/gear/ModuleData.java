// Stand-in for Mekanism's ModuleData (not the real class): a registered module type with its item and settings.
package mekanism.api.gear;

import java.util.function.Supplier;
import mekanism.api.providers.IItemProvider;
import net.minecraft.world.item.Rarity;

public class ModuleData<M extends ICustomModule<M>> {
    public final Supplier<M> factory;
    public final IItemProvider item;
    public final Rarity rarity;
    public final boolean disableable;

    public ModuleData(ModuleDataBuilder<M> b) {
        factory = b.factory; item = b.item; rarity = b.rarity; disableable = b.disableable;
    }

    public static class ModuleDataBuilder<M extends ICustomModule<M>> {
        final Supplier<M> factory;
        final IItemProvider item;
        Rarity rarity;
        boolean disableable = true;

        public ModuleDataBuilder(Supplier<M> factory, IItemProvider item) { this.factory = factory; this.item = item; }
        public ModuleDataBuilder<M> rarity(Rarity r) { rarity = r; return this; }
        public ModuleDataBuilder<M> noDisable() { disableable = false; return this; }
    }
}
