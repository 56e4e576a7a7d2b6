/*
 * An item that, on use, builds a CorruptedSnowball from the player, hands it the used stack, aims
 * it from the player's rotation and adds it to the level, but only off the client. It then shrinks
 * the stack by one unless the f_35937_ flag of the player's abilities is set.
 */
package jalnebex.dontgoup.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import jalnebex.dontgoup.entities.CorruptedSnowball;

/** Thrown like a snowball; the projectile does the damage and the frostbite. */
public class CorruptedSnowballItem extends Item {

    public CorruptedSnowballItem(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Spawning only when not on the client keeps one projectile per throw; the shrink below
        // runs on both sides so the client's stack matches.
        if (!level.m_5776_()) {
            CorruptedSnowball ball = new CorruptedSnowball(level, player);
            ball.m_37446_(stack);
            // Thrown the way the player faces, at vanilla snowball speed.
            ball.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(ball);
        }
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        // The same stack comes back, with the client-side flag passed on to the result.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
