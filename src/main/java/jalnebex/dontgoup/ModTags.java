/*
 * Declares the mod's tag keys: two for entity types, two for items and one for blocks, all in the
 * mod's namespace. A key only names a tag; which entries belong to it comes from tag data under
 * the same names, not from this code.
 */
package jalnebex.dontgoup;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    /**
     * Each key pairs a registry with a name, so an identical name under a different registry, such
     * as items instead of entity types, is a separate tag.
     */
    public static final TagKey<EntityType<?>> FREEZE_IMMUNE = TagKey.m_203882_(
            Registries.f_256939_, new ResourceLocation(DontGoUp.MODID, "freeze_immune"));

    public static final TagKey<EntityType<?>> ICY_MOBS = TagKey.m_203882_(
            Registries.f_256939_, new ResourceLocation(DontGoUp.MODID, "icy_mobs"));

    public static final TagKey<Item> PIERCES_ICE = TagKey.m_203882_(
            Registries.f_256913_, new ResourceLocation(DontGoUp.MODID, "pierces_ice"));

    public static final TagKey<Item> RESISTS_ABOMINABALL = TagKey.m_203882_(
            Registries.f_256913_, new ResourceLocation(DontGoUp.MODID, "resists_abominaball"));

    public static final TagKey<Block> SIEGE_IMMUNE = TagKey.m_203882_(
            Registries.f_256747_, new ResourceLocation(DontGoUp.MODID, "siege_immune"));
}
