/*
 * Wires the client-only rendering and screen setup into the mod event bus: init subscribes four
 * handlers, and the bus later calls each one with its event during client startup. The handlers
 * bind the heater menu to its screen, give two blocks a shared render type, map each mod entity
 * type to a renderer, register the Abominaball model layer, and attach a FrozenTintLayer to every
 * living-entity renderer, player skins included. init has to run before the bus fires these
 * events, or none of this happens.
 */
package jalnebex.dontgoup.setup;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import jalnebex.dontgoup.blocks.ModBlocks;
import jalnebex.dontgoup.gui.HeaterScreen;
import jalnebex.dontgoup.render.AbominaballModel;
import jalnebex.dontgoup.render.AbominaballRenderer;
import jalnebex.dontgoup.render.FrozenTintLayer;
import jalnebex.dontgoup.render.IcyRenderers;

public class ClientSetup {

    /**
     * The bus picks the event each handler receives from its parameter type, so the order of these
     * four calls does not decide the order the handlers run in.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener(ClientSetup::onClientSetup);
        modBus.addListener(ClientSetup::onRegisterRenderers);
        modBus.addListener(ClientSetup::onRegisterLayers);
        modBus.addListener(ClientSetup::onAddLayers);
    }

    // Register the Abominaball model's layer definition on the MOD bus.
    private static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(AbominaballModel.LAYER, AbominaballModel::createBodyLayer);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork moves the body onto the main client thread, because FMLClientSetupEvent
        // handlers may run off that thread.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModBlocks.HEATER_MENU.get(), HeaterScreen::new);
            // Both corrupted blocks get the same render type, the one returned by
            // RenderType.m_110466_().
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CORRUPTED_ICE_BLOCK.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CORRUPTED_PORTAL.get(), RenderType.m_110466_());
        });
    }

    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ABOMINABALL and ABOMINABOLA both use AbominaballRenderer, and the corrupted snowball
        // reuses the stock ThrownItemRenderer.
        event.registerEntityRenderer(ModEntities.ICY_ZOMBIE.get(), IcyRenderers.ZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.ICY_SKELETON.get(), IcyRenderers.SkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.ICY_SPIDER.get(), IcyRenderers.IcySpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.ICY_STRAY.get(), IcyRenderers.StrayRenderer::new);
        event.registerEntityRenderer(ModEntities.ICY_CREEPER.get(), IcyRenderers.CreeperRenderer::new);
        event.registerEntityRenderer(ModEntities.ICY_ZOMBIE_VILLAGER.get(), IcyRenderers.ZombieVillagerRenderer::new);
        event.registerEntityRenderer(ModEntities.ABOMINABALL.get(), AbominaballRenderer::new);
        event.registerEntityRenderer(ModEntities.ABOMINABOLA.get(), AbominaballRenderer::new);
        event.registerEntityRenderer(ModEntities.CORRUPTED_SNOWBALL.get(), ThrownItemRenderer::new);
    }

    private static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Renderers already exist when this event fires, so every registered entity type, vanilla
        // or mod, can be looked up. A type without a renderer fails the instanceof test in
        // addFrozenLayer and is skipped.
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            addFrozenLayer(event.getEntityRenderer(type));
        }
        // Player renderers are keyed by skin name rather than by entity type, so they only get the
        // layer through this second loop.
        for (String skin : event.getSkins()) {
            addFrozenLayer(event.getSkin(skin));
        }
    }

    private static void addFrozenLayer(EntityRenderer<?> renderer) {
        // Only living-entity renderers qualify, so a ThrownItemRenderer such as the snowball's
        // gets nothing. The raw-typed alias drops the generic bounds, which lets one
        // FrozenTintLayer class attach to renderers of any entity and model type.
        if (renderer instanceof LivingEntityRenderer<?, ?> living) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            LivingEntityRenderer raw = living;
            // Each qualifying renderer gets its own FrozenTintLayer, built around that same
            // renderer.
            raw.m_115326_(new FrozenTintLayer(raw));
        }
    }
}
