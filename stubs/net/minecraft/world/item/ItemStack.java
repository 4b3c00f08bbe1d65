// Stand-in for Minecraft: an item stack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;

    public ItemStack(Item item) { this.item = item; }
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return type == DataComponents.ENCHANTMENTS ? (T) enchantments : fallback; }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> levels = new HashMap<>(enchantments.levels());
        // Stores level 0 and overwrites; the game's enchant skips levels below 1 and keeps the
        // higher level.
        levels.put(enchantment, level);
        enchantments = new ItemEnchantments(levels);
    }

    public boolean isEnchantable() {
        return !isEmpty() && item.isEnchantable(this) && enchantments.isEmpty();
    }
}
