// Stand-in for Minecraft: a living entity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health = 20;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    protected LivingEntity(Level level) { super(level); }
    public float getHealth() { return health; }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Full damage on every call; Minecraft's hurtServer also applies armour and post-hit
        // invulnerability.
        health -= amount;
        return true;
    }

    public void knockback(double strength, double x, double z) {
        setDeltaMovement(getDeltaMovement().subtract(new Vec3(x, 0, z).normalize().scale(strength)));
    }
}
