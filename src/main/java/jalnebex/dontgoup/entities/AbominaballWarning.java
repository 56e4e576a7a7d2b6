package jalnebex.dontgoup.entities;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Warns nearby players in chat when a freshly spawned Abominaball (not an Abominabola,
 * and not one loaded from disk) joins a server level.
 */
public class AbominaballWarning {

    /** Broadcast radius around the spawning ball. */
    private static final double WARN_RADIUS = 100.0D;

    @SubscribeEvent
    public void onJoin(EntityJoinLevelEvent event) {
        // Chunk reloads do not repeat the warning; only fresh spawns do.
        if (event.loadedFromDisk()) return;
        // instanceof also matches the subclass, so the smaller variant has to be excluded
        // explicitly.
        if (!(event.getEntity() instanceof Abominaball ball) || ball instanceof Abominabola) return;

        Level level = event.getLevel();
        if (level.m_5776_()) return;

        Component message = Component.m_237115_("chat.dontgoup.abominaball_spawn")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC);
        // Compares squared distances to avoid a square root: 100 blocks becomes 10000.
        double radiusSq = WARN_RADIUS * WARN_RADIUS;
        for (Player player : level.m_6907_()) {
            if (player.m_20280_(ball) <= radiusSq) {
                player.m_213846_(message);
            }
        }
    }
}
