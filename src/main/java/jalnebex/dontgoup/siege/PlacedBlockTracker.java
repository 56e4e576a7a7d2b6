package jalnebex.dontgoup.siege;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Feeds PlacedBlockData: blocks placed by players are recorded, broken ones forgotten. Blocks
 * the world generates are never recorded, so sieges leave them alone.
 */
public class PlacedBlockTracker {

    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof Player && event.getLevel() instanceof ServerLevel level) {
            PlacedBlockData.get(level).add(event.getPos());
        }
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel() instanceof ServerLevel level) {
            PlacedBlockData.get(level).remove(event.getPos());
        }
    }
}
