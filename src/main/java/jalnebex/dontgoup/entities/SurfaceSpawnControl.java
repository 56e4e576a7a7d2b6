package jalnebex.dontgoup.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.ModTags;
import jalnebex.dontgoup.config.ConfigSetup;

/**
 * Two spawn rules for hostile mobs not in {@link ModTags#ICY_MOBS}: they are
 * cancelled outright in fully-icy dimensions, and, when surface-icy-only is on,
 * kept out of spots that can see the sky in freeze dimensions.
 */
public class SurfaceSpawnControl {

    @SubscribeEvent
    public void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        MobSpawnType type = event.getSpawnType();
        // Only natural, chunk-generation and patrol spawns are filtered; every other spawn type
        // passes untouched.
        if (type != MobSpawnType.NATURAL
            && type != MobSpawnType.CHUNK_GENERATION
            && type != MobSpawnType.PATROL) {
            return;
        }
        Entity entity = event.getEntity();
        if (!(entity instanceof Enemy)) {
            return;
        }
        if (entity.m_6095_().m_204039_(ModTags.ICY_MOBS)) {
            return;
        }
        // Dimension id as text, matched exactly against the config lists.
        String dim = entity.m_9236_().m_46472_().m_135782_().toString();
        // Checked first, so a dimension listed both here and in freezeDimensions cancels even when
        // surfaceIcyOnly is off.
        if (ConfigSetup.fullyIcyDimensions.get().contains(dim)) {
            event.setSpawnCancelled(true);
            return;
        }
        if (!ConfigSetup.surfaceIcyOnly.get()) {
            return;
        }
        if (!ConfigSetup.freezeDimensions.get().contains(dim)) {
            return;
        }
        // The event gives double coordinates; the sky check needs a block position.
        BlockPos pos = BlockPos.m_274561_(event.getX(), event.getY(), event.getZ());
        if (event.getLevel().m_45527_(pos)) {
            event.setSpawnCancelled(true);
        }
    }
}
