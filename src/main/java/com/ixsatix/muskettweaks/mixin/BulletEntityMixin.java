/*
 * Changes musket bullets so that hits between owners and their pets can be cancelled, Piercing
 * bullets pass through several targets, and Punch adds knockback. Each bullet keeps the list of
 * entities it has hit and a flag recording whether an entity hit happened this tick. The HEAD hook
 * skips repeat or friendly hits. The TAIL hook records the target and applies knockback. The tick
 * redirect reads and clears the flag to decide whether discardOnNextTick really runs. Enchantment
 * levels come from whatever gun the owner holds at the moment of each check, main hand first.
 */
package com.ixsatix.muskettweaks.mixin;

import com.ixsatix.muskettweaks.MusketTweaksConfig;

import java.util.ArrayList;
import java.util.List;

import lufurrius.musketmod.BulletEntity;
import lufurrius.musketmod.GunItem;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 一次 mixin 覆盖 musketmod 子弹的三类小改：
 *
 *   - 友伤豁免（开关控制）：拦截子弹命中主人/宠物
 *   - 穿透（穿透附魔开关）：命中过的目标记入 mt$pierced，再次命中同一目标直接跳过；
 *     发生过实体命中的 tick，{@code discardOnNextTick()} 改为按等级上限判决是否保留。
 *   - 冲击（冲击附魔开关）：Punch 每级 0.5 水平击退，方向按子弹飞行方向
 */
@Mixin(BulletEntity.class)
public abstract class BulletEntityMixin {

    /**
     * Every entity this bullet has damaged, matched with List.contains; its size is the hit count
     * compared against the Piercing level.
     */
    @Unique
    private final List<Entity> mt$pierced = new ArrayList<>();

    /**
     * Set by either hook when an entity hit happens, and cleared by the tick redirect so that each
     * tick is judged on its own.
     */
    @Unique
    private boolean mt$entityHitThisTick = false;

    /** HEAD：友伤豁免 + 已穿透目标二次命中短路 */
    @Inject(method = "onHitEntity", at = @At("HEAD"), cancellable = true)
    private void mt$onHitEntityHead(EntityHitResult hit, CallbackInfo ci) {
        BulletEntity self = (BulletEntity) (Object) this;
        Entity target = hit.getEntity();

        // A target already pierced is skipped entirely: no second damage, and the hit count does
        // not grow. The tick still counts as a hit, so the bullet flies on past it.
        if (mt$pierced.contains(target)) {
            mt$entityHitThisTick = true;
            ci.cancel();
            return;
        }

        if (MusketTweaksConfig.FRIENDLY_FIRE_PROTECTION.get()) {
            Entity owner = self.getOwner();
            if (owner != null && isOwnerPetPair(owner, target)) {
                // A cancel at HEAD also skips the TAIL hook, so this target is not recorded and
                // this hit does not set the flag, leaving the redirect to discard as usual.
                ci.cancel();
            }
        }
    }

    /** TAIL：记入穿透集合 + 冲击附魔击退 */
    @Inject(method = "onHitEntity", at = @At("TAIL"))
    private void mt$onHitEntityTail(EntityHitResult hit, CallbackInfo ci) {
        BulletEntity self = (BulletEntity) (Object) this;
        Entity target = hit.getEntity();

        // Every completed hit is counted even with piercing off; piercingLevel then gives 0, and
        // size 1 > 0 discards the bullet as before.
        mt$pierced.add(target);
        mt$entityHitThisTick = true;

        // Punch is gated by its switch at hit time as well, so turning it off stops knockback on
        // guns that already carry Punch.
        if (MusketTweaksConfig.ENCHANT_PUNCH.get() && target instanceof LivingEntity living) {
            ItemStack gun = getShooterGun(self);
            if (!gun.isEmpty()) {
                int punch = enchantmentLevel(self, gun, Enchantments.PUNCH);
                if (punch > 0) {
                    // knockback pushes away from the given x/z, so the negated motion pushes the
                    // target along the flight; for example Punch II gives strength 2 × 0.5 = 1.0.
                    Vec3 motion = self.getDeltaMovement();
                    // 沿子弹飞行方向击退，每级 0.5
                    living.knockback(punch * 0.5D, -motion.x, -motion.z);
                }
            }
        }
    }

    /**
     * 替换 tick 中对 discardOnNextTick() 的调用：
     *   本 tick 命中过实体且命中数未超过 piercing 等级时保留飞行，否则照常销毁
     */
    @Redirect(method = "tick", at = @At(
            value = "INVOKE",
            target = "Llufurrius/musketmod/BulletEntity;discardOnNextTick()V"
    ))
    private void mt$maybeKeepFlying(BulletEntity self) {
        // Example with Piercing II (level 2): after the first hit 1 ≤ 2 keeps it flying, after the
        // second 2 ≤ 2 keeps it, after the third 3 > 2 discards it, so level + 1 targets are
        // damaged; with no entity hit this tick, keep is false.
        boolean keep = mt$entityHitThisTick && mt$pierced.size() <= piercingLevel(self);
        // Cleared before acting, so that a later tick without a hit is not kept alive by this one.
        mt$entityHitThisTick = false;
        if (!keep) {
            self.discardOnNextTick();
        }
    }

    @Unique
    private static ItemStack getShooterGun(BulletEntity bullet) {
        // Reads the owner's current hands, not the gun that fired, so switching items after the
        // shot changes the levels used; a null or non-living owner gives EMPTY.
        Entity owner = bullet.getOwner();
        if (owner instanceof LivingEntity living) {
            ItemStack main = living.getMainHandItem();
            if (main.getItem() instanceof GunItem) return main;
            ItemStack off = living.getOffhandItem();
            if (off.getItem() instanceof GunItem) return off;
        }
        return ItemStack.EMPTY;
    }

    @Unique
    private static int enchantmentLevel(BulletEntity bullet, ItemStack gun, ResourceKey<Enchantment> key) {
        Entity owner = bullet.getOwner();
        if (owner == null) {
            return 0;
        }
        // lookupOrThrow and getOrThrow throw rather than return empty if the registry or the
        // enchantment entry is absent.
        Registry<Enchantment> registry = owner.level()
                .registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);
        // A stack with no ENCHANTMENTS component counts as having none, which gives level 0.
        ItemEnchantments enchantments = gun.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        return enchantments.getLevel(registry.getOrThrow(key));
    }

    @Unique
    private static int piercingLevel(BulletEntity bullet) {
        // With the switch off the level is 0, so any entity hit ends the bullet even on a Piercing
        // gun.
        if (!MusketTweaksConfig.ENCHANT_PIERCING.get()) {
            return 0;
        }
        ItemStack gun = getShooterGun(bullet);
        return gun.isEmpty() ? 0 : enchantmentLevel(bullet, gun, Enchantments.PIERCING);
    }

    @Unique
    private static boolean isOwnerPetPair(Entity a, Entity b) {
        if (a == null || b == null) return false;
        // A player and a tamed animal form a pair only when isOwnedBy holds, checked in either
        // argument order.
        if (a instanceof TamableAnimal ta && b instanceof Player p) return ta.isOwnedBy(p);
        if (b instanceof TamableAnimal tb && a instanceof Player p) return tb.isOwnedBy(p);
        // Two pets count only when both have an owner reference with the same UUID; an untamed
        // animal's null reference gives false.
        if (a instanceof TamableAnimal ta && b instanceof TamableAnimal tb) {
            EntityReference<LivingEntity> ra = ta.getOwnerReference();
            EntityReference<LivingEntity> rb = tb.getOwnerReference();
            if (ra == null || rb == null) return false;
            return ra.getUUID().equals(rb.getUUID());
        }
        return false;
    }
}
