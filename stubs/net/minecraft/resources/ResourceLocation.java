// Stand-in for Minecraft: a namespaced name.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public String getPath() { return path; }
}
