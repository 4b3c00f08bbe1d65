// Stand-in for Minecraft: an item stack component type.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
