// Stand-in for Minecraft: a damage source.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Set<TagKey<DamageType>> tags, Entity getDirectEntity) {
    /**
     * Checks the given tags, while Minecraft asks the damage type.
     */
    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
}
