/*
 * Redirects each DamageSource.is call inside EnderMan.hurtServer so that, while the Enderman
 * bypass switch is on, damage dealt directly by a musketmod bullet does not count as a projectile;
 * every other tag check answers as before.
 */
package com.ixsatix.muskettweaks.mixin;

import com.ixsatix.muskettweaks.MusketTweaksConfig;

import lufurrius.musketmod.BulletEntity;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.monster.EnderMan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 末影人绕过（开关控制）：火枪子弹命中末影人时不再触发瞬移免伤。
 */
@Mixin(EnderMan.class)
public class EnderManMixin {

    // A musketmod bullet is no projectile here, so its damage lands and no teleport happens.
    @Redirect(method = "hurtServer", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z"
    ))
    private boolean mt$bulletIsNoProjectile(DamageSource source, TagKey<DamageType> tag) {
        // The switch is read on every hit, so a changed config value applies to the next shot.
        if (MusketTweaksConfig.ENDERMAN_BYPASS.get() && tag.equals(DamageTypeTags.IS_PROJECTILE)
                && source.getDirectEntity() instanceof BulletEntity) {
            return false;
        }
        return source.is(tag);
    }
}
