/*
 * Hooks into the static canEnchant check of VanillaHelper at its return, records each enchantment
 * it is asked about, and may turn an allowed result into a rejection based on EnchantmentSupport.
 */
package com.ixsatix.muskettweaks.mixin;

import com.ixsatix.muskettweaks.EnchantmentSupport;

import lufurrius.musketmod.VanillaHelper;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VanillaHelper.class)
public class VanillaHelperMixin {

    // Only narrows the result: an enchantment already allowed is rejected when the config disables it.
    @Inject(method = "canEnchant", at = @At("RETURN"), cancellable = true)
    private static void mt$applyEnchantConfig(Holder<Enchantment> enchantment, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Runs before the early return, so enchantments the original check rejected are recorded
        // too.
        EnchantmentSupport.record(enchantment);
        // At RETURN the callback holds the original method's result; a false result is kept and
        // the config lookup is skipped.
        if (!cir.getReturnValue()) {
            return;
        }

        if (!EnchantmentSupport.isAllowedEnchantment(stack, enchantment)) {
            cir.setReturnValue(false);
        }
    }
}
