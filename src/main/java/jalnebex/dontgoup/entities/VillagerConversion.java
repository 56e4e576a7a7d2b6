/*
 * Replaces the zombie villager a villager converts into with an IcyZombieVillager: after the
 * conversion it saves the outcome's data, discards the outcome and spawns a replacement loaded
 * from that data into the server level.
 */
package jalnebex.dontgoup.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.setup.ModEntities;

public class VillagerConversion {

    @SubscribeEvent
    public void onConvert(LivingConversionEvent.Post event) {
        if (!(event.getEntity() instanceof Villager)) {
            return;
        }
        LivingEntity outcome = event.getOutcome();
        if (!(outcome instanceof ZombieVillager) || outcome instanceof IcyZombieVillager) {
            return;
        }
        if (!(outcome.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        CompoundTag tag = outcome.m_20240_(new CompoundTag());

        outcome.m_146870_();

        IcyZombieVillager replacement = ModEntities.ICY_ZOMBIE_VILLAGER.get().m_20615_(level);
        // By this point the outcome is already gone, so a null here leaves neither mob in the
        // world.
        if (replacement == null) {
            return;
        }
        replacement.m_20258_(tag);
        // Called after m_20258_, so this freshly drawn value replaces the one loaded from the tag.
        replacement.m_20084_(Mth.m_216261_(level.f_46441_));
        level.m_7967_(replacement);
    }
}
