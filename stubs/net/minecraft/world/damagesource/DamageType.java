// Stand-in for Minecraft: a damage type.
package net.minecraft.world.damagesource;

public final class DamageType {
}
