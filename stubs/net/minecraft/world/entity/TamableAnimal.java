// Stand-in for Minecraft: a tamable pet, such as a wolf.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    private EntityReference<LivingEntity> owner;

    public TamableAnimal(Level level) { super(level); }
    /**
     * A null owner throws here, while Minecraft's setOwner takes null to clear the owner.
     */
    public void setOwner(LivingEntity owner) { this.owner = new EntityReference<>(owner.getUUID()); }
    public EntityReference<LivingEntity> getOwnerReference() { return owner; }
    public boolean isOwnedBy(LivingEntity entity) { return owner != null && owner.getUUID().equals(entity.getUUID()); }
}
