/*
 * Global loot modifier that may append one crystal item to loot rolled from chosen tables. CODEC
 * builds instances from JSON, reading the base conditions plus a "chance" float and a "tables"
 * string list. On each roll, doApply filters by table id, then by a random roll against chance,
 * then by whether the item resolves in the item registry, and adds one stack only when all three
 * pass.
 */
package jalnebex.dontgoup.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Adds a Master Infusion Crystal to the configured loot tables with the
 * configured chance. Applied via the forge global-loot-modifiers system.
 */
public class MasterCrystalModifier extends LootModifier {

    /**
     * Memoized, so the codec is built once on first get(); the fields are passed to the
     * constructor in the order conditions, chance, tables.
     */
    public static final Supplier<Codec<MasterCrystalModifier>> CODEC =
            Suppliers.memoize(() -> RecordCodecBuilder.create(inst -> LootModifier.codecStart(inst)
                    .and(Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance))
                    .and(Codec.STRING.listOf().fieldOf("tables").forGetter(m -> m.tables))
                    .apply(inst, MasterCrystalModifier::new)));

    private final float chance;
    /**
     * Holds full "namespace:path" ids; the lookup is an exact string match.
     */
    private final List<String> tables;

    public MasterCrystalModifier(LootItemCondition[] conditions, float chance, List<String> tables) {
        super(conditions);
        this.chance = chance;
        this.tables = tables;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ResourceLocation table = context.getQueriedLootTableId();
        // A context with no queried table id is passed through unchanged.
        if (table == null || !this.tables.contains(table.toString())) {
            return generatedLoot;
        }
        // The drop happens only when the roll is below chance, so chance 0.25 with a roll of 0.1
        // adds the crystal and a roll of 0.3 does not; 0 never drops.
        if (context.m_230907_().m_188501_() >= this.chance) {
            return generatedLoot;
        }
        Item crystal = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation("mysticalagriculture", "master_infusion_crystal"));
        // Both a null result and that fallback item count as not found.
        if (crystal == null || crystal == Items.f_41852_) {
            // mysticalagriculture not installed; we're a no-op here.
            return generatedLoot;
        }
        generatedLoot.add(new ItemStack(crystal));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Returns the same memoized instance as CODEC.
        return CODEC.get();
    }
}
