// Stand-in for Minecraft's DefaultAttributes (not the real class): the attribute supplier of each living entity type, vanilla ones and those the loader's EntityAttributeCreationEvent puts.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

/**
 * Holds suppliers for six entity types plus any put later; get throws for any other, so no
 * LivingEntity of that type can be built.
 */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        put(EntityType.f_20501_, Zombie.m_34328_().m_22265_());
        put(EntityType.ZOMBIE_VILLAGER, Zombie.m_34328_().m_22265_());
        put(EntityType.f_20524_, AbstractSkeleton.m_32166_().m_22265_());
        put(EntityType.f_20481_, AbstractSkeleton.m_32166_().m_22265_());
        put(EntityType.VILLAGER, Villager.createAttributes().m_22265_());
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier get(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        return s;
    }
}
