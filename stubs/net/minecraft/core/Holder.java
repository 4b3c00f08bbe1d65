// Stand-in for Minecraft: a registry entry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(Optional<ResourceKey<T>> unwrapKey, T value) {
}
