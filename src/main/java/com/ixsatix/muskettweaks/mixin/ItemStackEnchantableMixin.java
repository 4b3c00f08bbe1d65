/*
 * For a non-empty GunItem stack with the master switch on, makes isEnchantable report whether the
 * stack has no enchantments yet. For any other stack the hook returns without setting a value, so
 * vanilla decides.
 */
package com.ixsatix.muskettweaks.mixin;

import com.ixsatix.muskettweaks.MusketTweaksConfig;

import lufurrius.musketmod.GunItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 让未附魔的枪视为可附魔（附魔总开关打开时）。
 */
@Mixin(ItemStack.class)
public class ItemStackEnchantableMixin {
    @Inject(method = "isEnchantable", at = @At("HEAD"), cancellable = true)
    private void mt$gunsAreEnchantable(CallbackInfoReturnable<Boolean> cir) {
        ItemStack self = (ItemStack) (Object) this;
        if (self.isEmpty() || !(self.getItem() instanceof GunItem) || !MusketTweaksConfig.ENCHANTMENTS.get()) return;
        ItemEnchantments enchantments = self.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        cir.setReturnValue(enchantments.isEmpty());
    }
}
