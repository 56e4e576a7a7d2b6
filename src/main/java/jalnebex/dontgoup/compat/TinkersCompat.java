package jalnebex.dontgoup.compat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * Reads Tinkers' Construct tool data NBT: tools with a netherite material pierce ice,
 * and so does any tool with a fire-themed modifier or upgrade (Blaze, Blazing, Magma, ...).
 */
public class TinkersCompat {

    private static final String TAG_MATERIALS = "tic_materials";
    private static final String TAG_MODIFIERS = "tic_modifiers";
    private static final String TAG_UPGRADES = "tic_upgrades";
    /**
     * These are matched as lower-case substrings of modifier names, so "blaz" catches both blaze
     * and blazing names.
     */
    private static final String[] FIRE_HINTS = {
            "fire", "fier", "flame", "blaz", "magma", "scorch", "ember", "lava", "searing", "smolder"
    };

    /**
     * @return true if the stack holds Tinkers tool data with a netherite material or
     *         a fire-themed modifier/upgrade
     */
    public static boolean piercesIce(ItemStack stack) {
        // Stacks without a tag never count.
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return false;
        }
        // 9 = list tag, 8 = string tag
        if (tag.m_128425_(TAG_MATERIALS, 9)) {
            // Any material id containing netherite counts, whatever its namespace or case.
            ListTag materials = tag.m_128437_(TAG_MATERIALS, 8);
            for (int i = 0; i < materials.size(); i++) {
                if (materials.m_128778_(i).toLowerCase().contains("netherite")) {
                    return true;
                }
            }
        }
        // Modifiers are scanned before upgrades, and a match in either list is enough.
        return hasFireModifier(tag, TAG_MODIFIERS) || hasFireModifier(tag, TAG_UPGRADES);
    }

    /** Scans a Tinkers modifier list for an entry whose name hints at fire. */
    private static boolean hasFireModifier(CompoundTag tag, String key) {
        // 9 = list tag, 10 = compound tag
        if (!tag.m_128425_(key, 9)) {
            return false;
        }
        // Entries are read as compounds and matched by their "name" string only.
        ListTag list = tag.m_128437_(key, 10);
        for (int i = 0; i < list.size(); i++) {
            String name = list.m_128728_(i).m_128461_("name").toLowerCase();
            for (String hint : FIRE_HINTS) {
                if (name.contains(hint)) {
                    return true;
                }
            }
        }
        return false;
    }
}
