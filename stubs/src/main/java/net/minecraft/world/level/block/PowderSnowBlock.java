// Stand-in for Minecraft's PowderSnowBlock (not the real class): snow that entities sink into unless they may walk on it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PowderSnowBlock extends Block {
    private static final ResourceLocation LEATHER_BOOTS = new ResourceLocation("leather_boots");

    public PowderSnowBlock(Properties properties) { super(properties); }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) { entity.setIsInPowderSnow(true); }

    /** Vanilla's rule: leather boots on the feet let an entity walk on powder snow. */
    public static boolean canEntityWalkOnPowderSnow(Entity entity) {
        return entity instanceof LivingEntity living
                && LEATHER_BOOTS.equals(ForgeRegistries.ITEMS.getKey(living.m_6844_(EquipmentSlot.FEET).m_41720_()));
    }
}
