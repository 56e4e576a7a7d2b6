// Stand-in for Forge's FMLEnvironment (not the real class): the stand-in runs the client dist, like single-player.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
