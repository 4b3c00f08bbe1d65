// Stand-in for Minecraft: damage type tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = new TagKey<>(new ResourceLocation("minecraft", "is_projectile"));
}
