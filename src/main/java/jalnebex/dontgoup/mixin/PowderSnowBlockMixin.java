/*
 * Mixin on powder snow's walk check that lets a living entity wearing boots with the snowshoes
 * enchantment stand on the block instead of sinking.
 */
package jalnebex.dontgoup.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.PowderSnowBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import jalnebex.dontgoup.setup.Registration;

/**
 * Lets living entities whose boots carry the snowshoes enchantment walk on
 * powder snow.
 */
@Mixin(PowderSnowBlock.class)
public class PowderSnowBlockMixin {

    /**
     * Runs at HEAD and cancels only on success; otherwise the original check still decides, so
     * vanilla ways of walking on powder snow keep working.
     */
    @Inject(method = "canEntityWalkOnPowderSnow", at = @At("HEAD"), cancellable = true)
    private static void dgu$snowshoes(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Non-living entities have no equipment slots and fall through to the original check.
        if (!(entity instanceof LivingEntity living)) {
            return;
        }
        ItemStack boots = living.m_6844_(EquipmentSlot.FEET);
        // Any enchantment level of 1 or more qualifies; empty boots are skipped.
        if (!boots.m_41619_()
                && EnchantmentHelper.m_44843_(Registration.SNOWSHOES.get(), boots) > 0) {
            cir.setReturnValue(true);
        }
    }
}
