/*
 * Builds the mod's config spec in a static initializer with two sections, combat and enchantment,
 * each opened by push and closed by pop. Every switch is a boolean that defaults to true. The
 * fields are assigned while building and SPEC is built last, so every BooleanValue handle belongs
 * to SPEC. BulletEntityMixin reads friendly-fire, punch and piercing at hit time. The enchantment
 * switches are read by EnchantmentSupport, EnchantmentMixin and ItemStackEnchantableMixin.
 */
package com.ixsatix.muskettweaks;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 配置按功能分类：
 * - combat: 火枪子弹命中规则（末影人、友伤）
 * - enchantment: 枪支附魔
 */
public class MusketTweaksConfig {

    /**
     * Built once at the end of the static block and registered by MusketTweaks.
     */
    public static final ModConfigSpec SPEC;

    // --- combat ---
    public static final ModConfigSpec.BooleanValue ENDERMAN_BYPASS;
    public static final ModConfigSpec.BooleanValue FRIENDLY_FIRE_PROTECTION;

    // --- enchantment ---
    public static final ModConfigSpec.BooleanValue ENCHANTMENTS;
    public static final ModConfigSpec.BooleanValue ENCHANT_LOOTING;
    public static final ModConfigSpec.BooleanValue ENCHANT_QUICK_CHARGE;
    public static final ModConfigSpec.BooleanValue ENCHANT_PUNCH;
    public static final ModConfigSpec.BooleanValue ENCHANT_UNBREAKING;
    public static final ModConfigSpec.BooleanValue ENCHANT_PIERCING;
    public static final ModConfigSpec.BooleanValue ENCHANT_FLAME;

    static {
        // The builder is stateful: each comment applies to the next define, and push/pop set the
        // section path, so the order of calls here fixes the file layout and key paths such as
        // combat.endermanBypass.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment(" Musket Tweaks 配置 / Musket Tweaks settings", "")
         .push("combat");

        ENDERMAN_BYPASS = b
                .comment(
                        " 火枪子弹命中末影人时不再触发瞬移免伤（伤害照常结算）",
                        " Bullets hitting EnderMen no longer trigger the teleport-avoids-damage mechanic."
                )
                .define("endermanBypass", true);

        FRIENDLY_FIRE_PROTECTION = b
                .comment(
                        " 主人与宠物之间火枪不再互相造成伤害（人→宠物、宠物→人、同一主人的宠物→宠物）",
                        " Disable musket friendly fire between owners and their pets (including pets of the same owner)."
                )
                .define("friendlyFireProtection", true);

        // Closes combat; without it the enchantment section would nest inside combat and every key
        // below would move.
        b.pop();

        b.comment(" 附魔 / Enchantment", "")
         .push("enchantment");

        // Checked before any per-enchantment switch: with it off, the gun checks refuse every
        // enchantment even if looting and the others are true, and the isEnchantable hook leaves
        // vanilla in charge.
        ENCHANTMENTS = b
                .comment(
                        " 总开关：允许火枪在附魔台/铁砧上附魔（需要下方对应附魔开关）",
                        " Master switch: allow guns to be enchanted at the enchanting table / anvil."
                )
                .define("enableEnchantments", true);

        ENCHANT_LOOTING = b
                .comment(
                        " 允许附魔：抢夺 Looting（子弹击杀按射手武器结算，原版机制自动生效）",
                        " Allow enchantment: Looting (kills are credited to the shooter's weapon, vanilla mechanic)."
                )
                .define("looting", true);

        ENCHANT_QUICK_CHARGE = b
                .comment(
                        " 允许附魔：快速装填 Quick Charge（musketmod 内置读取该附魔加速装填）",
                        " Allow enchantment: Quick Charge (musketmod natively reads it to speed up reloading)."
                )
                .define("quickCharge", true);

        ENCHANT_PUNCH = b
                .comment(
                        " 允许附魔：冲击 Punch（本 mod 实现子弹命中附加击退，强度随等级）",
                        " Allow enchantment: Punch (this mod adds knockback to bullets, scaling with level)."
                )
                .define("punch", true);

        ENCHANT_UNBREAKING = b
                .comment(
                        " 允许附魔：耐久 Unbreaking（原版机制自动生效）",
                        " Allow enchantment: Unbreaking (vanilla mechanic)."
                )
                .define("unbreaking", true);

        ENCHANT_PIERCING = b
                .comment(
                        " 允许附魔：穿透 Piercing（本 mod 实现子弹穿透多个目标，数量随等级）",
                        " Allow enchantment: Piercing (this mod makes bullets pierce multiple targets, scaling with level)."
                )
                .define("piercing", true);

        // The blunderbuss limit is enforced by the two checkers, not by this switch, so turning it
        // on never puts Flame on other guns.
        ENCHANT_FLAME = b
                .comment(
                        " 允许附魔：火矢 Flame（仅雷筒 Blunderbuss 可附，点燃子弹，与原版 musketmod 一致）",
                        " Allow enchantment: Flame (blunderbuss only, ignites bullets, matching vanilla musketmod)."
                )
                .define("flame", true);

        b.pop();

        // Must stay after every define, since only the entries defined before build are part of
        // SPEC.
        SPEC = b.build();
    }
}
