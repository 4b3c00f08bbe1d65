// Stand-in for Minecraft: an Enderman.
package net.minecraft.world.entity.monster;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EnderMan extends LivingEntity {
    public EnderMan(Level level) { super(level); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!source.is(DamageTypeTags.IS_PROJECTILE)) return super.hurtServer(level, source, amount);
        // Teleports up to 32 blocks away, unharmed.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Always lands, same y; the game's Enderman makes up to 64 tries, varying y.
        setPos(position().add(new Vec3(random.nextDouble(-32, 32), 0, random.nextDouble(-32, 32))));
        return false;
    }
}
