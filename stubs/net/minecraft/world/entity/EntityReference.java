// Stand-in for Minecraft: an entity by UUID.
package net.minecraft.world.entity;

import java.util.UUID;

public record EntityReference<T extends Entity>(UUID getUUID) {
}
