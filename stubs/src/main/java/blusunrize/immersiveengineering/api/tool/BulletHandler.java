// Stand-in for Immersive Engineering's BulletHandler (not the real class): bullet types by registry name.
package blusunrize.immersiveengineering.api.tool;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class BulletHandler {
    private static final Map<ResourceLocation, IBullet> REGISTRY = new HashMap<>();

    public static void registerBullet(ResourceLocation id, IBullet bullet) { REGISTRY.put(id, bullet); }

    public static ResourceLocation findRegistryName(IBullet bullet) {
        for (Map.Entry<ResourceLocation, IBullet> e : REGISTRY.entrySet()) if (e.getValue() == bullet) return e.getKey();
        return null;
    }

    public interface IBullet {
    }
}
