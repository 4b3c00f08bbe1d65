// Stand-in for musketmod: its own enchanting check.
package lufurrius.musketmod;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class VanillaHelper {
    public static boolean canEnchant(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getItem() instanceof GunItem gun && enchantment.unwrapKey().filter(gun.enchantments::contains).isPresent();
    }
}
