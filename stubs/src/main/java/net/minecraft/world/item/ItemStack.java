// Stand-in for Minecraft's ItemStack (not the real class): an item, a count and an optional NBT tag (enchantments,
// damage) laid out as Minecraft keeps them.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void m_41774_(int amount) { grow(-amount); }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public boolean m_204117_(TagKey<Item> key) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        return id != null && key.contains(id);
    }

    @Nullable public CompoundTag m_41783_() { return tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void setTag(@Nullable CompoundTag tag) { this.tag = tag; }

    public void removeTagKey(String key) {
        if (tag != null) tag.m_128473_(key);
    }

    public ItemStack copy() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    // Damage, as Minecraft keeps it: an int "Damage" in the tag.
    public boolean isDamageableItem() { return m_41720_().getMaxDamage() > 0; }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }
    public int getDamageValue() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void setDamageValue(int damage) { getOrCreateTag().m_128405_("Damage", Math.max(0, damage)); }

    /** Wears the stack by amount; when worn out one item breaks off. Returns whether it broke. */
    public boolean hurt(int amount) {
        // Unlike vanilla, neither an Unbreakable tag nor the Unbreaking enchantment can spare the
        // stack here.
        if (!isDamageableItem()) return false;
        int damage = getDamageValue() + amount;
        if (damage < getMaxDamage()) {
            setDamageValue(damage);
            return false;
        }
        // The stack shrinks here, as in vanilla's hurtAndBreak; vanilla's hurt itself only sets
        // the damage and returns whether it reached the maximum.
        m_41774_(1);
        setDamageValue(0);
        return true;
    }

    // Enchantments, as Minecraft keeps them: a list "Enchantments" of {id: "ns:path", lvl}.
    public ListTag getEnchantmentTags() {
        return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10);
    }

    public void enchant(Enchantment enchantment, int level) {
        CompoundTag root = getOrCreateTag();
        if (!root.m_128425_("Enchantments", 9)) root.m_128365_("Enchantments", new ListTag());
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        // Stored as an int here, while vanilla stores lvl as a short.
        entry.m_128405_("lvl", level);
        root.m_128437_("Enchantments", 10).add(entry);
    }

    @Override
    public String toString() { return getCount() + " " + m_41720_(); }
}
