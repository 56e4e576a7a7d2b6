/*
 * Declares every block, item, block entity type and menu of this package through the deferred
 * registers in Registration. Each entry is a supplier that runs later, when its registry fires.
 * Some suppliers call get() on another entry, so a block must already be registered before its
 * item or block entity type is built. The heater menu's client factory ignores the extra data
 * buffer and builds HeaterMenu without the heater's live dataAccess; the server side passes
 * dataAccess through HeaterBlockEntity's menu method.
 */
package jalnebex.dontgoup.blocks;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.RegistryObject;

import jalnebex.dontgoup.gui.HeaterMenu;
import jalnebex.dontgoup.setup.Registration;

public class ModBlocks {

    /**
     * The heater block and its item share the id "heater", as do the block entity type and menu
     * below; they live in separate registries, so the ids do not clash.
     */
    public static final RegistryObject<HeaterBlock> HEATER = Registration.BLOCKS.register("heater", HeaterBlock::new);
    /**
     * HEATER.get() runs only when the item registry fires, after blocks are registered, so the
     * item can reference the block safely.
     */
    public static final RegistryObject<Item> HEATER_ITEM = Registration.ITEMS.register("heater",
            () -> new HeaterBlockItem(HEATER.get(), new Item.Properties()));

    /**
     * Plain Block with inline properties; unlike the heater and corrupted ice, it has no custom
     * class, and the item below is a generic BlockItem.
     */
    public static final RegistryObject<Block> CORRUPTED_SNOW = Registration.BLOCKS.register("corrupted_snow",
            () -> new Block(BlockBehaviour.Properties
                    .m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60978_(0.2F).m_60918_(SoundType.f_56747_)
                    .m_60999_()));
    public static final RegistryObject<Item> CORRUPTED_SNOW_ITEM = Registration.ITEMS.register("corrupted_snow",
            () -> new BlockItem(CORRUPTED_SNOW.get(), new Item.Properties()));

    public static final RegistryObject<CorruptedIceBlock> CORRUPTED_ICE_BLOCK = Registration.BLOCKS.register("corrupted_ice_block", CorruptedIceBlock::new);
    public static final RegistryObject<Item> CORRUPTED_ICE_BLOCK_ITEM = Registration.ITEMS.register("corrupted_ice_block",
            () -> new BlockItem(CORRUPTED_ICE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Block> ICY_CONGLOMERATION = Registration.BLOCKS.register("icy_conglomeration",
            () -> new Block(BlockBehaviour.Properties
                    .m_284310_()
                    .m_284180_(MapColor.f_283828_)
                    .m_60978_(0.6F)
                    .m_60918_(SoundType.f_56739_)
                    .m_60999_()));
    public static final RegistryObject<Item> ICY_CONGLOMERATION_ITEM = Registration.ITEMS.register("icy_conglomeration",
            () -> new BlockItem(ICY_CONGLOMERATION.get(), new Item.Properties()));

    /**
     * Unlike the snow and conglomeration entries above, this property chain has no final call
     * after the sound type.
     */
    public static final RegistryObject<Block> CORRUPTED_PACKED_ICE = Registration.BLOCKS.register("corrupted_packed_ice",
            () -> new Block(BlockBehaviour.Properties
                    .m_284310_()
                    .m_284180_(MapColor.f_283828_)
                    // Very slippery.
                    .m_60911_(0.98F)
                    .m_60978_(0.5F)
                    .m_60918_(SoundType.f_56744_)));
    public static final RegistryObject<Item> CORRUPTED_PACKED_ICE_ITEM = Registration.ITEMS.register("corrupted_packed_ice",
            () -> new BlockItem(CORRUPTED_PACKED_ICE.get(), new Item.Properties()));

    /**
     * No item is registered for the portal block, so it has no inventory form.
     */
    public static final RegistryObject<CorruptedPortalBlock> CORRUPTED_PORTAL = Registration.BLOCKS.register("corrupted_portal", CorruptedPortalBlock::new);

    /**
     * The type is tied to the heater block only, and its builder is given null instead of a
     * data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<HeaterBlockEntity>> HEATER_BLOCK_ENTITY =
            Registration.BLOCK_ENTITIES.register("heater", () ->
                    BlockEntityType.Builder.m_155273_(HeaterBlockEntity::new, HEATER.get()).m_58966_(null));

    /** Menu showing the heater's energy and status. */
    public static final RegistryObject<MenuType<HeaterMenu>> HEATER_MENU =
            Registration.MENUS.register("heater", () ->
                    IForgeMenuType.create((windowId, inv, data) -> new HeaterMenu(windowId, inv)));

    /**
     * Empty on purpose. Calling it loads this class, which runs every static register call above.
     */
    public static void init() {
    }
}
