/*
 * Maps Enchantment objects to their registry keys and decides, from the config switches, whether
 * an enchantment may go on a gun stack. record fills the shared static KEYS map from holders, and
 * keyOf reads it back; EnchantmentMixin passes a key found that way to allowedByKey.
 * isAllowedEnchantment first requires a non-empty GunItem stack and the master switch, then reads
 * the key straight off the holder, so it does not depend on KEYS. allowedByKey is the single place
 * where each key is matched to its own switch.
 */
package com.ixsatix.muskettweaks;

import java.util.HashMap;
import java.util.Map;

import lufurrius.musketmod.BlunderbussItem;
import lufurrius.musketmod.GunItem;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * 记录 Enchantment -> ResourceKey 映射，并集中判定"哪些附魔允许上枪"。
 */
public final class EnchantmentSupport {

    /**
     * Filled only by record, so the first key seen for an enchantment wins because of putIfAbsent.
     */
    private static final Map<Enchantment, ResourceKey<Enchantment>> KEYS = new HashMap<>();

    private EnchantmentSupport() {}

    /**
     * EnchantmentMixin's guess from tag and max level; UNKNOWN is always refused in isAllowed. It lives
     * here, outside the mixin, because Mixin cannot merge a reference to a mixin's own nested enum.
     */
    public enum Kind { LOOTING, QUICK_CHARGE, PUNCH, UNBREAKING, PIERCING, FLAME, UNKNOWN }

    /** 从 Holder 取出 key 并记录（已有记录时不覆盖） */
    public static void record(Holder<Enchantment> holder) {
        holder.unwrapKey().ifPresent(key -> KEYS.putIfAbsent(holder.value(), key));
    }

    /**
     * Returns null for any enchantment never passed to record, so callers must handle null and
     * fall back.
     */
    public static ResourceKey<Enchantment> keyOf(Enchantment enchantment) {
        return KEYS.get(enchantment);
    }

    /** 公共入口：给定 gun stack 和待评估的 Holder，返回是否允许。 */
    public static boolean isAllowedEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        // Non-gun or empty stacks are never allowed here, whatever the switches say.
        if (stack.isEmpty() || !(stack.getItem() instanceof GunItem)) {
            return false;
        }
        if (!MusketTweaksConfig.ENCHANTMENTS.get()) {
            return false;
        }
        // A holder with no key (a direct holder) makes unwrapKey empty, so orElse yields false.
        return enchantment.unwrapKey()
                .map(key -> allowedByKey(key, stack))
                .orElse(false);
    }

    /**
     * 按 ResourceKey 查对应的配置开关；火矢额外要求是雷筒。
     */
    public static boolean allowedByKey(ResourceKey<Enchantment> key, ItemStack stack) {
        // keyOf can return null, so a null key is refused instead of matching nothing.
        if (key == null) {
            return false;
        }
        if (key.equals(Enchantments.LOOTING)) {
            return MusketTweaksConfig.ENCHANT_LOOTING.get();
        }
        if (key.equals(Enchantments.QUICK_CHARGE)) {
            return MusketTweaksConfig.ENCHANT_QUICK_CHARGE.get();
        }
        if (key.equals(Enchantments.PUNCH)) {
            return MusketTweaksConfig.ENCHANT_PUNCH.get();
        }
        if (key.equals(Enchantments.UNBREAKING)) {
            return MusketTweaksConfig.ENCHANT_UNBREAKING.get();
        }
        if (key.equals(Enchantments.PIERCING)) {
            return MusketTweaksConfig.ENCHANT_PIERCING.get();
        }
        if (key.equals(Enchantments.FLAME)) {
            // Flame needs both its switch and a blunderbuss; for example a Flame key on a plain
            // GunItem returns false even with the switch on.
            return MusketTweaksConfig.ENCHANT_FLAME.get()
                    && !stack.isEmpty()
                    && (stack.getItem() instanceof BlunderbussItem);
        }
        // 其余附魔一律不允许
        return false;
    }
}
