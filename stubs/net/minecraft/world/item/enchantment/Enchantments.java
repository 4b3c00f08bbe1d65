// Stand-in for Minecraft: the vanilla enchantments.
package net.minecraft.world.item.enchantment;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Enchantments {
    public static final ResourceKey<Enchantment> LOOTING = key("looting");
    public static final ResourceKey<Enchantment> QUICK_CHARGE = key("quick_charge");
    public static final ResourceKey<Enchantment> PIERCING = key("piercing");
    public static final ResourceKey<Enchantment> PUNCH = key("punch");
    public static final ResourceKey<Enchantment> FLAME = key("flame");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");

    private static ResourceKey<Enchantment> key(String name) { return new ResourceKey<>(new ResourceLocation("minecraft", name)); }

    public static Registry<Enchantment> bootstrap(Registry<Enchantment> registry) {
        register(registry, LOOTING, "melee_weapon", 3);
        register(registry, QUICK_CHARGE, "crossbow", 3);
        register(registry, PIERCING, "crossbow", 4);
        register(registry, PUNCH, "bow", 2);
        register(registry, FLAME, "bow", 1);
        register(registry, UNBREAKING, "durability", 3);
        register(registry, SHARPNESS, "sharp_weapon", 5);
        return registry;
    }

    // The stand-in has no vanilla items, so its tags are empty.
    private static void register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, String tag, int maxLevel) {
        TagKey<Item> items = new TagKey<>(new ResourceLocation("minecraft", "enchantable/" + tag));
        // Only items and max level are kept; the game's enchantments also hold weight, costs,
        // slots and effects.
        registry.register(key, new Enchantment(new HolderSet<>(Optional.of(items), Set.of()), maxLevel));
    }
}
