/*
 * Declares the mod's sound events, two sets of six for the abominaball and the abominabola, each
 * registered under the dontgoup namespace through the shared sound event register. Each field
 * holds a registry handle whose sound event is created only when the register runs, so the class
 * must be loaded first, which init forces, and the register must be attached to the mod before
 * then.
 */
package jalnebex.dontgoup.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

import jalnebex.dontgoup.setup.Registration;

public class ModSounds {

    /**
     * Each name passed here is both the register entry name and the path of the sound event's id.
     */
    public static final RegistryObject<SoundEvent> ABOMINABALL_ROLL     = reg("abominaball_roll");
    public static final RegistryObject<SoundEvent> ABOMINABALL_GROWL    = reg("abominaball_growl");
    public static final RegistryObject<SoundEvent> ABOMINABALL_ROAR     = reg("abominaball_roar");
    public static final RegistryObject<SoundEvent> ABOMINABALL_AMBIENT  = reg("abominaball_ambient");
    public static final RegistryObject<SoundEvent> ABOMINABALL_HURT     = reg("abominaball_hurt");
    public static final RegistryObject<SoundEvent> ABOMINABALL_DEATH    = reg("abominaball_death");

    public static final RegistryObject<SoundEvent> ABOMINABOLA_ROLL     = reg("abominabola_roll");
    public static final RegistryObject<SoundEvent> ABOMINABOLA_GROWL    = reg("abominabola_growl");
    public static final RegistryObject<SoundEvent> ABOMINABOLA_ROAR     = reg("abominabola_roar");
    public static final RegistryObject<SoundEvent> ABOMINABOLA_AMBIENT  = reg("abominabola_ambient");
    public static final RegistryObject<SoundEvent> ABOMINABOLA_HURT     = reg("abominabola_hurt");
    public static final RegistryObject<SoundEvent> ABOMINABOLA_DEATH    = reg("abominabola_death");

    /**
     * The supplier builds the event from a dontgoup id when the registry fires, not when this
     * field is initialised.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return Registration.SOUND_EVENTS.register(name,
            () -> SoundEvent.m_262824_(new ResourceLocation("dontgoup", name)));
    }

    public static void init() {} // calling this forces class loading so the sounds get registered
}
