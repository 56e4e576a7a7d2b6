// Stand-in for Mekanism's ModuleData (not the real class): a registered module type with its item.
package mekanism.api.gear;

import java.util.function.Supplier;
import mekanism.api.providers.IItemProvider;
import net.minecraft.world.item.Rarity;

public class ModuleData<M extends ICustomModule<M>> {
    public final IItemProvider item;

    public ModuleData(ModuleDataBuilder<M> b) {
        item = b.item;
    }

    public static class ModuleDataBuilder<M extends ICustomModule<M>> {
        final IItemProvider item;

        public ModuleDataBuilder(Supplier<M> factory, IItemProvider item) { this.item = item; }
        public ModuleDataBuilder<M> rarity(Rarity r) { return this; }
        public ModuleDataBuilder<M> noDisable() { return this; }
    }
}
