/*
 * Hooks three Enchantment item checks at HEAD and forces true when isAllowed accepts a gun stack.
 * A false result never overrides anything: the hook returns and the vanilla check runs. isAllowed
 * defers to EnchantmentSupport.allowedByKey whenever a key was recorded for the enchantment, and
 * otherwise falls back to the tag-and-level guess in identify.
 */
package com.ixsatix.muskettweaks.mixin;

import com.ixsatix.muskettweaks.EnchantmentSupport;
import com.ixsatix.muskettweaks.EnchantmentSupport.Kind;
import com.ixsatix.muskettweaks.MusketTweaksConfig;

import java.util.Optional;

import lufurrius.musketmod.BlunderbussItem;
import lufurrius.musketmod.GunItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 三处入口控制附魔上不上得了枪：
 *
 *   - {@code isSupportedItem}
 *   - {@code isPrimaryItem}
 *   - {@code canEnchant}
 *
 * 判定原则：
 *   1. 优先用 EnchantmentSupport 记录的 ResourceKey 判定
 *   2. 没有记录时走 supportedItems 标签路径 + maxLevel 启发式识别
 *   3. 无法识别则一律拒绝
 */
@Mixin(Enchantment.class)
public class EnchantmentMixin {

    /**
     * Each of the three hooks runs the same test, so the three checks always agree for gun stacks.
     */
    @Inject(method = "isSupportedItem", at = @At("HEAD"), cancellable = true)
    private void mt$allowGunEnchantments(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (isAllowed((Enchantment) (Object) this, stack)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isPrimaryItem", at = @At("HEAD"), cancellable = true)
    private void mt$allowGunEnchantmentsPrimary(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (isAllowed((Enchantment) (Object) this, stack)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "canEnchant", at = @At("HEAD"), cancellable = true)
    private void mt$allowGunEnchantmentsCanEnchant(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (isAllowed((Enchantment) (Object) this, stack)) {
            cir.setReturnValue(true);
        }
    }

    private static boolean isAllowed(Enchantment self, ItemStack stack) {
        // Non-gun stacks return false here, which leaves the vanilla result untouched for every
        // other item.
        if (stack.isEmpty() || !(stack.getItem() instanceof GunItem)) {
            return false;
        }
        if (!MusketTweaksConfig.ENCHANTMENTS.get()) {
            return false;
        }

        // A recorded key takes precedence; the guess below runs only for enchantments that were
        // never recorded.
        ResourceKey<Enchantment> key = EnchantmentSupport.keyOf(self);
        if (key != null) {
            return EnchantmentSupport.allowedByKey(key, stack);
        }

        // 没有记录 key 时按 supportedItems 标签与最大等级推断附魔种类
        return switch (identify(self)) {
            case LOOTING -> MusketTweaksConfig.ENCHANT_LOOTING.get();
            case QUICK_CHARGE -> MusketTweaksConfig.ENCHANT_QUICK_CHARGE.get();
            case PUNCH -> MusketTweaksConfig.ENCHANT_PUNCH.get();
            case UNBREAKING -> MusketTweaksConfig.ENCHANT_UNBREAKING.get();
            case PIERCING -> MusketTweaksConfig.ENCHANT_PIERCING.get();
            // No emptiness check is needed here, because empty stacks were already refused at the
            // top.
            case FLAME -> MusketTweaksConfig.ENCHANT_FLAME.get() && stack.getItem() instanceof BlunderbussItem;
            case UNKNOWN -> false;
        };
    }

    /**
     * 标签路径区分不开的两组靠最大等级消歧：
     * 弓类最大等级 ≥ 2 视为冲击，否则火矢；弩类最大等级 ≥ 4 视为穿透，否则快速装填。
     */
    private static Kind identify(Enchantment enchantment) {
        // An inline item set without a tag key has no path to inspect, so it gives UNKNOWN.
        Optional<TagKey<Item>> tag = enchantment.getSupportedItems().unwrapKey();
        if (tag.isEmpty()) return Kind.UNKNOWN;
        String path = tag.get().location().getPath();
        // Only the path suffix is compared, so any namespace matches; for example a path ending in
        // /melee_weapon gives LOOTING.
        if (path.endsWith("/melee_weapon")) return Kind.LOOTING;
        // For example, max level 2 or more gives PUNCH and max level 1 gives FLAME.
        if (path.endsWith("/bow")) return enchantment.getMaxLevel() >= 2 ? Kind.PUNCH : Kind.FLAME;
        if (path.endsWith("/durability")) return Kind.UNBREAKING;
        // For example, max level 4 or more gives PIERCING and 3 or less gives QUICK_CHARGE.
        if (path.endsWith("/crossbow")) return enchantment.getMaxLevel() >= 4 ? Kind.PIERCING : Kind.QUICK_CHARGE;
        return Kind.UNKNOWN;
    }
}
