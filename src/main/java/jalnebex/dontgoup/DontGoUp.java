/*
 * Serves as the mod's entry point: the constructor does all setup once, at load. It hands the mod
 * event bus to the registration, content and config helpers, adds Mekanism compatibility only when
 * that mod is present, and adds the attribute and spawn-placement listeners. It then registers one
 * instance of each gameplay handler on the Forge game event bus and runs client setup only on the
 * client distribution.
 */
package jalnebex.dontgoup;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import jalnebex.dontgoup.blocks.ModBlocks;
import jalnebex.dontgoup.commands.HomeCommands;
import jalnebex.dontgoup.commands.JoinRequests;
import jalnebex.dontgoup.commands.TeleportManager;
import jalnebex.dontgoup.compat.mekanism.MekanismFreezeCompat;
import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.entities.AbominaballWarning;
import jalnebex.dontgoup.entities.DifficultySpawner;
import jalnebex.dontgoup.entities.FangResurrection;
import jalnebex.dontgoup.entities.IcyCombat;
import jalnebex.dontgoup.entities.SurfaceSpawnControl;
import jalnebex.dontgoup.entities.VillagerConversion;
import jalnebex.dontgoup.freeze.CampfireHeat;
import jalnebex.dontgoup.freeze.FreezeManager;
import jalnebex.dontgoup.freeze.Frostbite;
import jalnebex.dontgoup.items.ModItems;
import jalnebex.dontgoup.setup.ClientSetup;
import jalnebex.dontgoup.setup.ModEntities;
import jalnebex.dontgoup.setup.Registration;
import jalnebex.dontgoup.siege.PlacedBlockTracker;
import jalnebex.dontgoup.sounds.ModSounds;
import jalnebex.dontgoup.start.StartCommand;
import jalnebex.dontgoup.start.StarterCavern;

@Mod(DontGoUp.MODID)
public class DontGoUp {
    /**
     * Used as the namespace for every ResourceLocation built in ModDamageTypes and ModTags;
     * CorruptedPortal.EUROPA writes the same string out literally, so a change here must be made
     * there too.
     */
    public static final String MODID = "dontgoup";

    public DontGoUp() {
        // This bus carries mod loading events such as registration and attributes, while in-game
        // events go to MinecraftForge.EVENT_BUS further down.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        Registration.register(modBus);
        ModBlocks.init();
        ModItems.init();
        ModEntities.init();
        ModSounds.init();
        ConfigSetup.register(modBus);

        // The compat class is only called when Mekanism is loaded, so without that mod its
        // registration never runs.
        if (ModList.get().isLoaded("mekanism")) {
            MekanismFreezeCompat.register(modBus);
        }

        // With method references, Forge takes the event type each listener receives from the
        // method's parameter type.
        modBus.addListener(ModEntities::registerAttributes);
        modBus.addListener(ModEntities::registerSpawnPlacements);

        // Passing instances rather than classes means Forge subscribes each object's non-static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(new FreezeManager());
        MinecraftForge.EVENT_BUS.register(new CampfireHeat());
        MinecraftForge.EVENT_BUS.register(new StarterCavern());
        MinecraftForge.EVENT_BUS.register(new StartCommand());
        MinecraftForge.EVENT_BUS.register(new HomeCommands());
        MinecraftForge.EVENT_BUS.register(new TeleportManager());
        MinecraftForge.EVENT_BUS.register(new JoinRequests());
        MinecraftForge.EVENT_BUS.register(new IcyCombat());
        MinecraftForge.EVENT_BUS.register(new SurfaceSpawnControl());
        MinecraftForge.EVENT_BUS.register(new VillagerConversion());
        MinecraftForge.EVENT_BUS.register(new DifficultySpawner());
        MinecraftForge.EVENT_BUS.register(new PlacedBlockTracker());
        MinecraftForge.EVENT_BUS.register(new Frostbite());
        MinecraftForge.EVENT_BUS.register(new FangResurrection());
        MinecraftForge.EVENT_BUS.register(new AbominaballWarning());

        // ClientSetup is only reached on the client distribution, so its setup never runs on a
        // dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            ClientSetup.init(modBus);
        }
    }
}
