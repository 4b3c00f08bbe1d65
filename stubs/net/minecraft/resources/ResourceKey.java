// Stand-in for Minecraft: a registry key.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
