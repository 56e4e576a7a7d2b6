// Stand-in for Minecraft's EntityTypeTags (not the real class): the vanilla entity type tag the project names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> f_144294_ =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("freeze_immune_entity_types"));
}
