/*
 * Defines the mod's server settings as one ForgeConfigSpec with six sections (freeze, heater, icy,
 * siege, start, commands) and exposes each entry as a public static value handle for the rest of
 * the mod. register builds the spec in buildSpecs and hands it to Forge as a SERVER config, so all
 * handles stay null until register has run. Defaults, allowed ranges and the in-file descriptions
 * are all declared in buildSpecs.
 */
package jalnebex.dontgoup.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ConfigSetup {

    /**
     * Section names; each becomes a table in the TOML file, so an entry is addressed by its
     * section path, such as freeze.freezeRadius.
     */
    private static final String CATEGORY_FREEZE = "freeze";
    private static final String CATEGORY_HEATER = "heater";
    private static final String CATEGORY_ICY = "icy";
    private static final String CATEGORY_SIEGE = "siege";
    private static final String CATEGORY_START = "start";
    private static final String CATEGORY_COMMANDS = "commands";

    /**
     * Freeze-zone handles; these and all handles below are assigned only inside buildSpecs.
     */
    public static ForgeConfigSpec.BooleanValue freezeEnabled;
    public static ForgeConfigSpec.IntValue freezeRadius;
    public static ForgeConfigSpec.IntValue secondsToFreeze;
    public static ForgeConfigSpec.IntValue secondsToThaw;
    public static ForgeConfigSpec.DoubleValue freezeDamage;
    public static ForgeConfigSpec.IntValue freezeDamageInterval;
    public static ForgeConfigSpec.IntValue lavaHeatRadius;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> freezeDimensions;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> freezeDimensionRadii;

    /**
     * Heater handles; capacity is in FE and the other energy values are FE per tick.
     */
    public static ForgeConfigSpec.IntValue heaterCapacity;
    public static ForgeConfigSpec.IntValue heaterMaxVolume;
    public static ForgeConfigSpec.IntValue heaterOpenRadius;
    public static ForgeConfigSpec.IntValue heaterEnergyBase;
    public static ForgeConfigSpec.IntValue heaterEnergyPerBlock;
    public static ForgeConfigSpec.IntValue heaterMaxReceive;

    /**
     * Icy-mob handles covering damage multipliers, turret grudges, spawn restrictions and
     * difficulty-driven bonus spawns.
     */
    public static ForgeConfigSpec.DoubleValue icyWeakToolMultiplier;
    public static ForgeConfigSpec.DoubleValue icyNonItemMultiplier;
    public static ForgeConfigSpec.DoubleValue icyFireMultiplier;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> icyPierceBullets;
    public static ForgeConfigSpec.IntValue grudgeSeconds;
    public static ForgeConfigSpec.IntValue grudgeScanRadius;
    public static ForgeConfigSpec.BooleanValue surfaceIcyOnly;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> fullyIcyDimensions;
    public static ForgeConfigSpec.BooleanValue difficultySpawnEnabled;
    public static ForgeConfigSpec.IntValue difficultySpawnInterval;
    public static ForgeConfigSpec.DoubleValue difficultySpawnMaxChance;
    public static ForgeConfigSpec.IntValue difficultySpawnCap;
    public static ForgeConfigSpec.IntValue difficultySpawnRadius;

    public static ForgeConfigSpec.BooleanValue siegeBreakEnabled;
    public static ForgeConfigSpec.IntValue siegeBreakTicksPerHardness;
    public static ForgeConfigSpec.DoubleValue siegeMaxHardness;
    public static ForgeConfigSpec.DoubleValue siegeDifficultySpeed;

    public static ForgeConfigSpec.BooleanValue starterCavernOnWorldLoad;
    public static ForgeConfigSpec.BooleanValue perPlayerStart;
    public static ForgeConfigSpec.IntValue startSpreadRadius;
    public static ForgeConfigSpec.IntValue startMinSeparation;

    public static ForgeConfigSpec.IntValue teleportWarmupSeconds;
    public static ForgeConfigSpec.IntValue teleportCooldownSeconds;
    public static ForgeConfigSpec.IntValue teleportRequestTimeoutSeconds;

    /**
     * Holds the built spec between buildSpecs and its registration in register.
     */
    private static ForgeConfigSpec SERVER_CONFIG;

    /**
     * Each section is opened with push and closed with pop before the next one, so the six
     * sections sit side by side at the top level instead of nesting; build is called only after
     * the last pop.
     */
    private static void buildSpecs() {
        ForgeConfigSpec.Builder serverBuilder = new ForgeConfigSpec.Builder();

        serverBuilder.comment("Freeze zone configuration").push(CATEGORY_FREEZE);

        freezeEnabled = serverBuilder
                .comment("Whether the surface freeze zone is active")
                .define("freezeEnabled", true);

        // Range 0 to 32, default 6; dimensions listed in freezeDimensionRadii use their own depth
        // instead, per that entry's description.
        freezeRadius = serverBuilder
                .comment("Radius in blocks around sky-exposed blocks that counts as freeze zone")
                .defineInRange("freezeRadius", 6, 0, 32);

        // Both timers have a floor of 1 second, so neither can be set to zero; at the defaults a
        // full freeze takes 60 seconds and full recovery 30.
        secondsToFreeze = serverBuilder
                .comment("Seconds of exposure before an unprotected entity is fully frozen")
                .defineInRange("secondsToFreeze", 60, 1, 3600);

        secondsToThaw = serverBuilder
                .comment("Seconds to fully recover once out of the freeze zone")
                .defineInRange("secondsToThaw", 30, 1, 3600);

        freezeDamage = serverBuilder
                .comment("Damage dealt to fully frozen players per damage interval")
                .defineInRange("freezeDamage", 6.0, 0.0, 1000.0);

        // Counted in ticks, so the default of 40 is 2 seconds at the standard 20 ticks per second.
        freezeDamageInterval = serverBuilder
                .comment("Ticks between freeze damage on fully frozen players")
                .defineInRange("freezeDamageInterval", 40, 1, 1200);

        lavaHeatRadius = serverBuilder
                .comment("Blocks of radius around lava that negate freezing (0 disables)")
                .defineInRange("lavaHeatRadius", 2, 0, 8);

        // The validator checks only that each element is a String, so dimension ids are not
        // matched against existing dimensions when the file loads.
        freezeDimensions = serverBuilder
                .comment("Dimensions where the freeze zone applies")
                .defineList("freezeDimensions", List.of("minecraft:overworld", "dontgoup:europa"), o -> o instanceof String);

        // Entries are strings of the form 'dimension=radius', for example 'dontgoup:europa=20'
        // gives that dimension a depth of 20 instead of freezeRadius; the validator checks only
        // the String type, not the format or the number's range.
        freezeDimensionRadii = serverBuilder
                .comment("Per-dimension freeze depth overrides, formatted 'dimension=radius'. "
                        + "Dimensions not listed use freezeRadius.")
                .defineList("freezeDimensionRadii", List.of("dontgoup:europa=20"), o -> o instanceof String);

        serverBuilder.pop();

        serverBuilder.comment("Heater configuration").push(CATEGORY_HEATER);

        // At the defaults an empty buffer taking the full 20,000 FE per tick fills in 2,000,000 /
        // 20,000 = 100 ticks.
        heaterCapacity = serverBuilder
                .comment("Energy buffer capacity of a heater in FE")
                .defineInRange("heaterCapacity", 2_000_000, 0, Integer.MAX_VALUE);

        heaterMaxReceive = serverBuilder
                .comment("Maximum FE per tick a heater accepts")
                .defineInRange("heaterMaxReceive", 20_000, 0, Integer.MAX_VALUE);

        // Bounded 1 to 100,000 blocks; by the energy descriptions below, heating the default
        // maximum of 3000 blocks would cost 400 + 2 × 3000 = 6400 FE per tick.
        heaterMaxVolume = serverBuilder
                .comment("Maximum number of blocks an enclosed space may contain to be sealed and heated")
                .defineInRange("heaterMaxVolume", 3000, 1, 100000);

        heaterOpenRadius = serverBuilder
                .comment("Heated sphere radius in open air when no seal is found")
                .defineInRange("heaterOpenRadius", 10, 1, 32);

        heaterEnergyBase = serverBuilder
                .comment("Base FE per tick a running heater consumes")
                .defineInRange("heaterEnergyBase", 400, 0, Integer.MAX_VALUE);

        heaterEnergyPerBlock = serverBuilder
                .comment("Additional FE per tick per heated block")
                .defineInRange("heaterEnergyPerBlock", 2, 0, Integer.MAX_VALUE);

        serverBuilder.pop();

        serverBuilder.comment("Icy mob configuration").push(CATEGORY_ICY);

        // The weak-tool and non-item multipliers are bounded 0 to 1, so they can only reduce
        // damage; per the description a 10-damage hit from a weak tool becomes 10 × 0.3 = 3.
        icyWeakToolMultiplier = serverBuilder
                .comment("Damage multiplier applied to icy mobs when the attacker's weapon is not in dontgoup:pierces_ice")
                .defineInRange("icyWeakToolMultiplier", 0.3, 0.0, 1.0);

        icyNonItemMultiplier = serverBuilder
                .comment("Damage multiplier applied to icy mobs from non-item sources (turrets, explosions, magic)")
                .defineInRange("icyNonItemMultiplier", 0.5, 0.0, 1.0);

        // Unlike the two multipliers above, this one may exceed 1, up to 100, so fire can amplify
        // damage; the default 2.0 doubles it.
        icyFireMultiplier = serverBuilder
                .comment("Damage multiplier applied to icy mobs from any fire damage (weakness to fire)")
                .defineInRange("icyFireMultiplier", 2.0, 0.0, 100.0);

        // Entries are bullet paths without a namespace, the same form IEBulletCompat.bulletPath
        // returns, such as 'silver'.
        icyPierceBullets = serverBuilder
                .comment("Immersive Engineering bullet types that deal full damage to icy mobs (by path, e.g. silver)")
                .defineList("icyPierceBullets", List.of("silver", "dragons_breath", "homing"), o -> o instanceof String);

        // The 0 lower bound doubles as the off switch; at the default an icy mob keeps its grudge
        // for 45 seconds, searching within grudgeScanRadius (default 24, range 4 to 64).
        grudgeSeconds = serverBuilder
                .comment("Seconds an icy mob will assault a turret that damaged it (0 disables turret retaliation)")
                .defineInRange("grudgeSeconds", 45, 0, 3600);

        grudgeScanRadius = serverBuilder
                .comment("Radius an icy mob searches for the turret that damaged it")
                .defineInRange("grudgeScanRadius", 24, 4, 64);

        surfaceIcyOnly = serverBuilder
                .comment("Prevent non-icy hostile mobs from spawning where they can see the sky, "
                        + "so surface hostiles are icy only")
                .define("surfaceIcyOnly", true);

        // Goes further than surfaceIcyOnly by covering underground spawns too; as with the other
        // dimension lists, only the String type of each entry is checked.
        fullyIcyDimensions = serverBuilder
                .comment("Dimensions where ALL non-icy hostile mobs are prevented from spawning "
                        + "(underground included), leaving only icy mobs")
                .defineList("fullyIcyDimensions", List.of("dontgoup:europa"), o -> o instanceof String);

        difficultySpawnEnabled = serverBuilder
                .comment("Spawn extra icy mobs near players on the surface as Scaling Health area difficulty rises")
                .define("difficultySpawnEnabled", true);

        // Floor of 20 ticks (1 second) and ceiling of 24000 ticks (20 minutes); the default 200
        // means one roll every 10 seconds per player.
        difficultySpawnInterval = serverBuilder
                .comment("Ticks between difficulty-driven bonus spawn rolls per player")
                .defineInRange("difficultySpawnInterval", 200, 20, 24000);

        // The description ties this chance to maximum area difficulty, the 1.0 end of the fraction
        // ScalingHealthCompat.difficultyFraction returns; that method yields 0 when Scaling Health
        // is absent.
        difficultySpawnMaxChance = serverBuilder
                .comment("Chance of a bonus spawn per roll at maximum area difficulty")
                .defineInRange("difficultySpawnMaxChance", 0.85, 0.0, 1.0);

        difficultySpawnCap = serverBuilder
                .comment("Skip bonus spawns when this many icy mobs are already near the player")
                .defineInRange("difficultySpawnCap", 30, 0, 200);

        difficultySpawnRadius = serverBuilder
                .comment("Radius around the player where bonus icy mobs spawn")
                .defineInRange("difficultySpawnRadius", 40, 16, 96);

        serverBuilder.pop();

        serverBuilder.comment("Icy mob block-breaking configuration").push(CATEGORY_SIEGE);

        siegeBreakEnabled = serverBuilder
                .comment("Whether icy mobs break player-placed blocks to reach players")
                .define("siegeBreakEnabled", true);

        // Per the description, a block of hardness 1.5 at the default 40 ticks per point takes 1.5
        // × 40 = 60 ticks, or 3 seconds.
        siegeBreakTicksPerHardness = serverBuilder
                .comment("Ticks of breaking per point of block hardness")
                .defineInRange("siegeBreakTicksPerHardness", 40, 1, 100000);

        // With the default 6.0, a block of hardness 1.5 qualifies for breaking while one harder
        // than 6.0 does not.
        siegeMaxHardness = serverBuilder
                .comment("Icy mobs will not break player-placed blocks harder than this")
                .defineInRange("siegeMaxHardness", 6.0, 0.0, 10000.0);

        // The 1.0 floor keeps this from slowing breaking below the base rate; at the default 3.0
        // and full difficulty, the 60-tick example above would drop to 60 / 3 = 20 ticks.
        siegeDifficultySpeed = serverBuilder
                .comment("Break-speed multiplier at maximum Scaling Health area difficulty (1.0 disables difficulty scaling)")
                .defineInRange("siegeDifficultySpeed", 3.0, 1.0, 50.0);

        serverBuilder.pop();

        serverBuilder.comment("Starter cavern configuration").push(CATEGORY_START);

        starterCavernOnWorldLoad = serverBuilder
                .comment("Generate a shared starter cavern at 0,0 and set it as world spawn on first world load")
                .define("starterCavernOnWorldLoad", true);

        perPlayerStart = serverBuilder
                .comment("Let each player run /dontgoup start (and get a clickable prompt on join) "
                        + "to claim their own random cavern")
                .define("perPlayerStart", true);

        startSpreadRadius = serverBuilder
                .comment("Maximum distance in blocks from 0,0 a player's random start cavern can be placed")
                .defineInRange("startSpreadRadius", 8000, 64, 10_000_000);

        startMinSeparation = serverBuilder
                .comment("Minimum distance in blocks between player start caverns")
                .defineInRange("startMinSeparation", 256, 32, 100_000);

        serverBuilder.pop();

        serverBuilder.comment("Teleport command configuration").push(CATEGORY_COMMANDS);

        // Warmup is capped at 60 seconds and cooldown at 3600, with 0 meaning none for both, while
        // the request timeout below has a floor of 5 seconds so a /join request cannot expire at
        // once.
        teleportWarmupSeconds = serverBuilder
                .comment("Seconds a player must stand still before /home and /spawn teleport (0 = instant); "
                        + "moving or taking damage cancels it")
                .defineInRange("teleportWarmupSeconds", 3, 0, 60);

        teleportCooldownSeconds = serverBuilder
                .comment("Seconds a player must wait between /home and /spawn teleports (0 = no cooldown)")
                .defineInRange("teleportCooldownSeconds", 30, 0, 3600);

        teleportRequestTimeoutSeconds = serverBuilder
                .comment("Seconds a /join request stays open before it expires")
                .defineInRange("teleportRequestTimeoutSeconds", 60, 5, 3600);

        serverBuilder.pop();

        // Fixes the section layout; no entries can be added after this, and the handles become
        // readable once Forge loads the file.
        SERVER_CONFIG = serverBuilder.build();
    }

    /**
     * buildSpecs must run first because registerConfig needs the finished spec; the SERVER type
     * makes Forge load the file per world on the server side.
     */
    public static void register(IEventBus modBus) {
        buildSpecs();
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SERVER_CONFIG);
    }
}
