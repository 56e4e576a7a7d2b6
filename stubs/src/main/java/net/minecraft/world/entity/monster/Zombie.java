// Stand-in for Minecraft's Zombie (not the real class): vanilla zombie attributes, sun burning, and turning a villager it kills into a zombie villager.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_34328_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0);
    }

    protected boolean m_5884_() { return true; } // isSunSensitive
    protected boolean m_7593_() { return true; } // convertsInWater

    @Override public void m_8107_() {
        if (m_6084_() && m_5884_() && m_21527_()) setSecondsOnFire(8);
        super.m_8107_();
    }

    /** On normal (half the time) or hard difficulty a killed villager rises as a zombie villager. */
    @Override public boolean wasKilled(ServerLevel level, LivingEntity killed) {
        Difficulty d = level.m_46791_();
        if (!(killed instanceof Villager villager) || d == Difficulty.PEACEFUL || d == Difficulty.EASY || d == Difficulty.NORMAL && f_19796_.m_188499_()) {
            return super.wasKilled(level, killed);
        }
        ZombieVillager zv = villager.convertTo(EntityType.ZOMBIE_VILLAGER, false);
        if (zv != null) {
            zv.m_6518_(level, level.m_6436_(zv.m_20183_()), MobSpawnType.CONVERSION, null, null);
            MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(villager, zv));
        }
        return false;
    }
}
