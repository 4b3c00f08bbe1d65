// Stand-in for musketmod: a bullet that hits the nearest entity on its path.
package lufurrius.musketmod;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class BulletEntity extends Entity {
    private final Entity owner;
    private final float damage;
    private boolean discardNext;
    private int age;

    public BulletEntity(Entity owner, float damage) {
        super(owner.level());
        this.owner = owner;
        this.damage = damage;
        setPos(owner.position());
    }

    public Entity getOwner() { return owner; }
    public void discardOnNextTick() { discardNext = true; }

    public void tick() {
        if (discardNext || ++age > 20) {
            discard();
            return;
        }
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        setPos(from.add(motion));
        Entity target = null;
        double nearest = 2;
        for (Entity entity : level().getEntities()) {
            if (entity == this || entity == owner || entity.isRemoved()) continue;
            // t: how far along the path (0 to 1) the entity is nearest; it is hit within 0.5.
            Vec3 offset = entity.position().subtract(from);
            double t = Math.max(0, Math.min(1, offset.dot(motion) / motion.dot(motion)));
            if (t < nearest && offset.subtract(motion.scale(t)).length() <= 0.5) {
                nearest = t;
                target = entity;
            }
        }
        if (target != null) {
            onHitEntity(new EntityHitResult(target));
            discardOnNextTick();
        }
    }

    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity living) {
            living.hurtServer((ServerLevel) level(), new DamageSource(Set.of(DamageTypeTags.IS_PROJECTILE), this), damage);
        }
    }
}
