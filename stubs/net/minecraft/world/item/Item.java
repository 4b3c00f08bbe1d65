// Stand-in for Minecraft: an item.
package net.minecraft.world.item;

public class Item {
    private final boolean enchantable;

    public Item(boolean enchantable) { this.enchantable = enchantable; }
    public boolean isEnchantable(ItemStack stack) { return enchantable; }
}
