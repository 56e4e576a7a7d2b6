package jalnebex.dontgoup.entities;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;

import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.siege.BreakPlacedBlocksGoal;
import jalnebex.dontgoup.siege.PursueGrudgeGoal;

/**
 * The siege AI every icy mob wears: sight-less player targeting plus, when enabled, breaking
 * placed blocks and pursuing a grudge. Each concrete mob's {@code registerGoals()} is one helper call.
 */
public final class IcyGoals {

    /**
     * Config is read when a mob registers its goals. Changing siegeBreakEnabled therefore only
     * affects mobs created afterwards.
     */
    public static void add(PathfinderMob mob, GoalSelector goalSelector, GoalSelector targetSelector) {
        // targets players without needing line of sight
        targetSelector.m_25352_(1, new SightlessTargetGoal<>(mob, Player.class));
        if (ConfigSetup.siegeBreakEnabled.get()) {
            goalSelector.m_25352_(3, new BreakPlacedBlocksGoal(mob));
            // lower priority than the block-breaking goal
            goalSelector.m_25352_(4, new PursueGrudgeGoal(mob));
        }
    }
}
