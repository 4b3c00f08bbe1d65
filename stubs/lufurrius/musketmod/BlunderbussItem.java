// Stand-in for musketmod: the blunderbuss.
package lufurrius.musketmod;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class BlunderbussItem extends GunItem {
    public BlunderbussItem(Set<ResourceKey<Enchantment>> enchantments) {
        super(enchantments);
    }
}
