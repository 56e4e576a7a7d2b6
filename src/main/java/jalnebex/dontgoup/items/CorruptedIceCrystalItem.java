/*
 * Lights the corrupted portal when used on a Corrupted Ice Block. Other blocks pass the use on.
 * The client returns success without acting, and the server calls CorruptedPortal.tryLight at the
 * clicked position. On success one crystal is used up. On failure the player gets the
 * invalid-portal message.
 */
package jalnebex.dontgoup.items;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import jalnebex.dontgoup.blocks.CorruptedPortal;
import jalnebex.dontgoup.blocks.ModBlocks;

/** Used on a Corrupted Ice Block to light the corrupted portal. */
public class CorruptedIceCrystalItem extends Item {

    public CorruptedIceCrystalItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockState clicked = level.m_8055_(context.m_8083_());
        if (!clicked.m_60713_(ModBlocks.CORRUPTED_ICE_BLOCK.get())) {
            return InteractionResult.PASS;
        }
        // Lighting and item use happen only on the server.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        Player player = context.m_43723_();
        if (CorruptedPortal.tryLight(level, context.m_8083_())) {
            // The stack shrinks when there is no player, or when the player's f_35937_ ability is
            // false.
            if (player == null || !player.m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
            }
            return InteractionResult.CONSUME;
        }
        if (player != null) {
            player.m_5661_(Component.m_237115_("message.dontgoup.portal_invalid"), true);
        }
        // The result is CONSUME even when lighting fails, so the click still counts as handled.
        return InteractionResult.CONSUME;
    }
}
