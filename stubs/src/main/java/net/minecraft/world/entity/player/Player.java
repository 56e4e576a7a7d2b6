// Stand-in for Minecraft's Player (not the real class): a named living entity with inventory, abilities, an open menu and melee attack; its moves come from outside (no physics).
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22284_)
                .m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public String getScoreboardName() { return name; }
    @Override public Component getName() { return Component.m_237113_(name); }
    public Inventory getInventory() { return inventory; }
    public Abilities m_150110_() { return abilities; } // getAbilities
    public abstract boolean m_7500_(); // isCreative
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    @Override public boolean m_6673_(DamageSource source) { return super.m_6673_(source) || abilities.invulnerable; }
    @Override public boolean canBeSeenAsEnemy() { return !abilities.invulnerable && super.canBeSeenAsEnemy(); }

    /** A player's movement is its client's; the stand-in moves players only by teleport. */
    @Override protected void travel() {}

    /** A dead player stays in its level until it respawns. */
    @Override protected void removeAfterDeath() {}

    @Override public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.m_6875_(this)) closeContainer();
    }

    public void m_5661_(Component message, boolean actionBar) {} // displayClientMessage: shown by ServerPlayer

    /** Opens the provider's menu as this player's container menu. */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.m_7208_(containerCounter, inventory, this);
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(containerCounter);
    }

    public void closeContainer() { containerMenu = null; }

    /** Hurts the target by ATTACK_DAMAGE (plus a held sword's damage) as a player attack; when it lands, the held item's hurtEnemy. */
    public void m_5706_(Entity target) {
        if (m_5833_()) return;
        ItemStack stack = m_21205_();
        float damage = (float) getAttributeValue(Attributes.f_22281_) + (stack.m_41720_() instanceof SwordItem sword ? sword.getDamage() : 0.0F);
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living) {
            stack.m_41720_().m_7579_(stack, living, this);
        }
    }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
            case ARMOR -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.getIndex(), stack);
    }

    @Override public Iterable<ItemStack> m_6168_() { return inventory.armor; }
}
