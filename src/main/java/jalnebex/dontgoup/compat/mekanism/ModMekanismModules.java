/*
 * Registers the Freeze Proof Unit as a Mekanism module together with the item that installs it,
 * both under the dontgoup namespace. The module and item refer to each other, so the module gets
 * its item through a LazyItemProvider that reads FREEZE_PROOF_ITEM only when asked. register must
 * be given the mod event bus so both deferred registers take part in registration.
 */
package jalnebex.dontgoup.compat.mekanism;

import java.util.function.Supplier;

import mekanism.api.providers.IItemProvider;
import mekanism.common.item.ItemModule;
import mekanism.common.registration.impl.ItemDeferredRegister;
import mekanism.common.registration.impl.ItemRegistryObject;
import mekanism.common.registration.impl.ModuleDeferredRegister;
import mekanism.common.registration.impl.ModuleRegistryObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;

public class ModMekanismModules {

    public static final ItemDeferredRegister ITEMS = new ItemDeferredRegister("dontgoup");
    public static final ModuleDeferredRegister MODULES = new ModuleDeferredRegister("dontgoup");

    /**
     * Java runs static initializers in declaration order, so FREEZE_PROOF_ITEM is still null here;
     * the lambda defers reading it until the provider is queried after both fields are set.
     */
    public static final ModuleRegistryObject<FreezeProofModule> FREEZE_PROOF_UNIT =
            MODULES.register("freeze_proof_unit", FreezeProofModule::new,
                    new LazyItemProvider(new ResourceLocation("dontgoup", "module_freeze_proof_unit"),
                            () -> ModMekanismModules.FREEZE_PROOF_ITEM.get()),
                    builder -> builder.rarity(Rarity.RARE).noDisable());

    /**
     * Built from FREEZE_PROOF_UNIT, so it must be declared after it.
     */
    public static final ItemRegistryObject<ItemModule> FREEZE_PROOF_ITEM =
            ITEMS.registerModule(FREEZE_PROOF_UNIT);

    /**
     * Attaches both deferred registers to the bus; without this neither the item nor the module is
     * registered.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
        MODULES.register(modBus);
    }

    /** Item provider resolved lazily so registry order never matters. */
    private static final class LazyItemProvider implements IItemProvider {

        private final ResourceLocation id;
        private final Supplier<Item> item;

        private LazyItemProvider(ResourceLocation id, Supplier<Item> item) {
            this.id = id;
            this.item = item;
        }

        /**
         * Returns whatever the supplier yields at call time, so calling it before the item exists
         * yields that supplier's result rather than failing here.
         */
        @Override
        public Item m_5456_() {
            return item.get();
        }

        @Override
        public ResourceLocation getRegistryName() {
            return id;
        }
    }
}
