package jalnebex.dontgoup.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Reads the bullet type of Immersive Engineering bullets via reflection (no compile-time dependency).
 * Returns a bullet path like "silver", "dragons_breath", "homing" — or null when the bullet has no
 * type or when IE is absent.
 */
public class IEBulletCompat {

    private static boolean checked = false;
    private static boolean available = false;
    private static Class<?> shotClass;
    private static Field bulletTypeField;
    private static Method findRegistryName;

    /**
     * Resolves the IE class, field and static method once. Any failure, linkage errors included,
     * leaves available false.
     */
    private static void init() {
        if (checked) {
            return;
        }
        // Set before probing so a failed lookup is not retried on every later call.
        checked = true;
        try {
            shotClass = Class.forName("blusunrize.immersiveengineering.common.entities.RevolvershotEntity");
            bulletTypeField = shotClass.getDeclaredField("bulletType");
            // The field comes from getDeclaredField and may be non-public; setAccessible lets
            // get() read it.
            bulletTypeField.setAccessible(true);
            Class<?> handler = Class.forName("blusunrize.immersiveengineering.api.tool.BulletHandler");
            Class<?> iBullet = Class.forName("blusunrize.immersiveengineering.api.tool.BulletHandler$IBullet");
            findRegistryName = handler.getMethod("findRegistryName", iBullet);
            available = true;
        } catch (Throwable t) {
            available = false;
        }
    }

    /**
     * @return bullet type path (e.g. "silver"), or null if not an IE bullet / untyped bullet / absent
     */
    public static String bulletPath(Entity projectile) {
        init();
        // The isInstance check keeps bulletTypeField.get from being called on other entity types.
        if (!available || projectile == null || !shotClass.isInstance(projectile)) {
            return null;
        }
        try {
            Object bullet = bulletTypeField.get(projectile);
            if (bullet == null) {
                return null;
            }
            // Static method, so the receiver is null.
            Object name = findRegistryName.invoke(null, bullet);
            // This check also covers a null result.
            if (!(name instanceof ResourceLocation)) {
                return null;
            }
            return ((ResourceLocation) name).m_135815_();
        } catch (Throwable t) {
            return null;
        }
    }
}
