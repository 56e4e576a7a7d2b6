// Stand-in for Minecraft's DamageSource (not the real class): a damage type holder with the direct and causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public String getMsgId() { return type.value().msgId(); }

    /** The entity that dealt the damage directly (the arrow, the mob). */
    public Entity m_7640_() { return directEntity; }

    /** The entity responsible (the shooter, the mob). */
    public Entity m_7639_() { return causingEntity; }

    public boolean m_269533_(TagKey<DamageType> tag) { return type.is(tag); }

    public boolean is(ResourceKey<DamageType> key) { return type.m_203565_(key); }

    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
