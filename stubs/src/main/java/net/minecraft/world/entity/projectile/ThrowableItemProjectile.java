// Stand-in for Minecraft's ThrowableItemProjectile (not the real class): a thrown projectile that carries the item it shows.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    protected abstract Item m_7881_(); // getDefaultItem

    /** Carries one of the stack's item. */
    public void m_37446_(ItemStack stack) { item = stack.m_41619_() ? ItemStack.f_41583_ : new ItemStack(stack.m_41720_()); }

    /** The carried item, or the default item when none was set. */
    public ItemStack m_37454_() { return item.m_41619_() ? new ItemStack(m_7881_()) : item; }
}
