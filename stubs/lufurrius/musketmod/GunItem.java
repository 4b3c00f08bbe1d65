// Stand-in for musketmod: a gun, with the enchantments musketmod allows on it.
package lufurrius.musketmod;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class GunItem extends Item {
    final Set<ResourceKey<Enchantment>> enchantments;

    public GunItem(Set<ResourceKey<Enchantment>> enchantments) {
        super(false);
        this.enchantments = enchantments;
    }

    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        return VanillaHelper.canEnchant(enchantment, stack) || enchantment.value().isSupportedItem(stack);
    }
}
