// Stand-in for Minecraft: a level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;

public abstract class Level {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<Entity> entities = new ArrayList<>();

    public RegistryAccess registryAccess() { return registryAccess; }
    public void addFreshEntity(Entity entity) { entities.add(entity); }
    /**
     * Discarded entities stay listed, unlike the game's level.
     */
    public List<Entity> getEntities() { return entities; }
}
