// Stand-in for Minecraft: the registries; here only the enchantments.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess {
    private final Registry<Enchantment> enchantments = Enchantments.bootstrap(new Registry<>());

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        // Only enchantments exist here, unlike Minecraft, which holds every registry.
        if (!key.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<T>) enchantments;
    }
}
