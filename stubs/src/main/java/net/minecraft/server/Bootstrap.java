// Stand-in for Minecraft's Bootstrap (not the real class): initialises the vanilla holder classes so their entries are registered.
package net.minecraft.server;

public class Bootstrap {
    private static final String[] HOLDERS = {
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType", "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.core.particles.ParticleTypes"};
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // a holder the stand-in does not have registers nothing
            }
        }
    }
}
