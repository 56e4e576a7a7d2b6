// Stand-in for Minecraft's EntityRenderers (not the real class): keeps renderer providers; bootstrapClient posts the events, builds renderers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    /** Built by bootstrapClient: the renderer of each registered entity type, and the player renderers by skin. */
    public static Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    public static Map<String, EntityRenderer<? extends Player>> playerRenderers = Map.of();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Called by the loader after FMLClientSetupEvent: layer definitions, renderers, then AddLayers. */
    public static void bootstrapClient(IEventBus modBus) {
        Map<ModelLayerLocation, LayerDefinition> layers = LayerDefinitions.createRoots();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> built.put(type, provider.create(context)));
        Map<String, EntityRenderer<? extends Player>> players = new LinkedHashMap<>();
        players.put("default", new PlayerRenderer(context, false));
        players.put("slim", new PlayerRenderer(context, true));
        renderers = built;
        playerRenderers = players;
        modBus.post(new EntityRenderersEvent.AddLayers(built, players));
    }
}
