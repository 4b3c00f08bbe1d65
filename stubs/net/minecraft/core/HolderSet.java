// Stand-in for Minecraft: a set of values, maybe a tag.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.tags.TagKey;

public record HolderSet<T>(Optional<TagKey<T>> unwrapKey, Set<T> contents) {
}
