// Stand-in for Minecraft: a registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();

    /**
     * A key registered twice quietly replaces its holder here, while Minecraft's registry throws
     * on duplicates.
     */
    public void register(ResourceKey<T> key, T value) { holders.put(key, new Holder<>(Optional.of(key), value)); }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        if (!holders.containsKey(key)) throw new IllegalStateException("Missing key in registry: " + key);
        return holders.get(key);
    }
}
