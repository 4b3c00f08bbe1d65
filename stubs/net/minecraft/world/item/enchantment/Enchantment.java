// Stand-in for Minecraft: an enchantment, a record as in the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(HolderSet<Item> getSupportedItems, int getMaxLevel) {
    public boolean isSupportedItem(ItemStack stack) { return getSupportedItems.contents().contains(stack.getItem()); }
    /**
     * Minecraft also narrows this to the optional primary items, but here it matches
     * isSupportedItem.
     */
    public boolean isPrimaryItem(ItemStack stack) { return getSupportedItems.contents().contains(stack.getItem()); }
    public boolean canEnchant(ItemStack stack) { return getSupportedItems.contents().contains(stack.getItem()); }
}
