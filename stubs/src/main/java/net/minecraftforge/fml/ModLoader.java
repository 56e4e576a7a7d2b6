// Stand-in for Forge's ModLoader (not the real class): constructs the @Mod classes and posts the loading events on their mod buses.
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Unlike Forge, which sends setup events to mods in parallel on worker threads, this posts each
 * event to every bus in turn on the calling thread, in the order the mod classes were named.
 */
public class ModLoader {
    /**
     * Bootstrap, then each @Mod class constructed with its own mod bus; then on the mod buses: RegisterEvent per registry
     * (blocks, items, the rest), EntityAttributeCreationEvent, SpawnPlacementRegisterEvent, FMLCommonSetupEvent and, the
     * client dist running, FMLClientSetupEvent and the entity renderer events.
     */
    public static List<Object> load(String... modClassNames) {
        Bootstrap.bootStrap();
        List<IEventBus> buses = new ArrayList<>();
        List<Object> mods = new ArrayList<>();
        for (String name : modClassNames) {
            try {
                Class<?> cls = Class.forName(name);
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod == null) throw new IllegalArgumentException(name + " has no @Mod annotation");
                IEventBus bus = new EventBus();
                buses.add(bus);
                FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(bus));
                ModList.get().add(mod.value());
                mods.add(cls.getConstructor().newInstance());
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Constructing " + name + " failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct " + name, e);
            } finally {
                FMLJavaModLoadingContext.setCurrent(null);
            }
        }
        List<IForgeRegistry<?>> registries = ForgeRegistries.all();
        registries.remove(ForgeRegistries.ITEMS);
        registries.remove(ForgeRegistries.BLOCKS);
        registries.add(0, ForgeRegistries.ITEMS);
        registries.add(0, ForgeRegistries.BLOCKS);
        for (IForgeRegistry<?> registry : registries) postAll(buses, new RegisterEvent(registry));
        postAll(buses, new EntityAttributeCreationEvent());
        postAll(buses, new SpawnPlacementRegisterEvent());
        postAll(buses, new FMLCommonSetupEvent());
        if (FMLEnvironment.dist.isClient()) {
            postAll(buses, new FMLClientSetupEvent());
            buses.forEach(EntityRenderers::bootstrapClient);
        }
        return mods;
    }

    private static void postAll(List<IEventBus> buses, Event event) {
        for (IEventBus bus : buses) bus.post(event);
    }
}
