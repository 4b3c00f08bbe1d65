/*
 * Drives bullets tick by tick past targets placed along the x axis, then reads health, position or
 * motion to check friendly-fire protection, the Enderman bypass, Piercing and Punch, each also
 * with its switch off. Helpers place and tame entities and arm a shooter with a fresh
 * single-enchantment gun.
 */
package com.ixsatix.muskettweaks;

import static com.ixsatix.muskettweaks.MusketTweaksConfig.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Stream;

import lufurrius.musketmod.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.*;

/** Jobs 2 to 5. Bullets fly along +x from x = 0, 4 blocks a tick, for 5 damage; targets have 20 health. */
class BulletHitTest {
    final ServerLevel level = new ServerLevel();
    final Player player = new Player(level);

    @AfterEach
    void resetSwitches() {
        // The switches are static, so one left off here would carry into later tests.
        Stream.of(FRIENDLY_FIRE_PROTECTION, ENDERMAN_BYPASS, ENCHANT_PIERCING, ENCHANT_PUNCH).forEach(value -> value.set(true));
    }

    <T extends LivingEntity> T at(double x, T entity) {
        entity.setPos(new Vec3(x, 0, 0));
        return entity;
    }

    TamableAnimal pet(LivingEntity owner, double x) {
        TamableAnimal pet = at(x, new TamableAnimal(level));
        pet.setOwner(owner);
        return pet;
    }

    static List<Float> health(LivingEntity... entities) {
        return Stream.of(entities).map(LivingEntity::getHealth).toList();
    }

    void fire(LivingEntity shooter, InteractionHand hand, ResourceKey<Enchantment> enchantment, int level) {
        ItemStack gun = new ItemStack(new GunItem(Set.of()));
        gun.enchant(this.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(enchantment), level);
        shooter.setItemInHand(hand, gun);
        BulletEntity bullet = new BulletEntity(shooter, 5);
        // tick discards the bullet on the tick after a hit, or once 20 ticks have passed, which
        // ends the loop below.
        bullet.setDeltaMovement(new Vec3(4, 0, 0));
        while (!bullet.isRemoved()) bullet.tick();
    }

    @Test
    void friendlyFire_aPlayersBulletStopsUnspentAtThePlayersPetAndHitsOthers() {
        TamableAnimal pet = pet(player, 6);
        TamableAnimal othersPet = pet(at(-5, new Player(level)), 12);
        TamableAnimal untamed = at(18, new TamableAnimal(level));
        fire(player, MAIN_HAND, PIERCING, 1);
        // The pet now sits behind the shooter; had the first shot passed it, othersPet would end
        // at 10, not 15.
        at(-9, pet);
        fire(player, MAIN_HAND, PIERCING, 1);
        assertEquals(List.of(20f, 15f, 15f), health(pet, othersPet, untamed));
    }

    @Test
    void friendlyFire_aPetsBulletSparesItsOwnerAndTheOwnersOtherPetsUnlessSwitchedOff() {
        // The bullet starts at -5, so its second tick, from -1 to 3, crosses the owner at 0.
        TamableAnimal shooter = pet(player, -5);
        fire(shooter, MAIN_HAND, PIERCING, 0);
        // The owner moves behind the shooter, so the unprotected third shot can reach only the
        // sibling at 6.
        TamableAnimal sibling = pet(at(-9, player), 6);
        fire(shooter, MAIN_HAND, PIERCING, 0);
        FRIENDLY_FIRE_PROTECTION.set(false);
        fire(shooter, MAIN_HAND, PIERCING, 0);
        assertEquals(List.of(20f, 15f), health(player, sibling));
    }

    @Test
    void endermanBypass_aBulletHurtsAnEndermanInPlaceUnlessSwitchedOff() {
        EnderMan enderman = at(6, new EnderMan(level));
        fire(player, MAIN_HAND, PIERCING, 0);
        assertEquals(6, enderman.position().x);
        ENDERMAN_BYPASS.set(false);
        fire(player, MAIN_HAND, PIERCING, 0);
        assertNotEquals(6, enderman.position().x);
        assertEquals(List.of(15f), health(enderman));
    }

    @Test
    void piercing_piercingIIFromEitherHandPassesTwoTargetsAndStopsAtTheThirdUnlessSwitchedOff() {
        Zombie[] zombies = {at(6, new Zombie(level)), at(12, new Zombie(level)), at(18, new Zombie(level)), at(24, new Zombie(level))};
        // Tick 2 meets x = 6, tick 3 x = 12 and tick 5 x = 18; after these three hits the bullet
        // stops short of 24.
        fire(player, OFF_HAND, PIERCING, 2);
        assertEquals(List.of(15f, 15f, 15f, 20f), health(zombies));
        // The off-hand Piercing II gun is still held, yet the final 5 at x = 6, three hits, shows
        // this shot stopped at the first zombie.
        fire(player, MAIN_HAND, PIERCING, 0);
        ENCHANT_PIERCING.set(false);
        fire(player, MAIN_HAND, PIERCING, 2);
        assertEquals(List.of(5f, 15f, 15f, 20f), health(zombies));
    }

    @Test
    void piercing_aTargetOnTwoTicksPathsIsHurtOnceAndPiercedOnce() {
        // x = 8 ends tick 2's path (4 to 8) and starts tick 3's (8 to 12); next, at 14, lies on
        // tick 4's, so it is hit only if the one pierce was spent once.
        Zombie between = at(8, new Zombie(level));
        Zombie next = at(14, new Zombie(level));
        fire(player, MAIN_HAND, PIERCING, 1);
        assertEquals(List.of(15f, 15f), health(between, next));
    }

    @Test
    void punch_punchIIPushesOneBlockAlongTheFlightAndNothingWithoutItOrSwitchedOff() {
        Zombie zombie = at(6, new Zombie(level));
        fire(player, MAIN_HAND, PUNCH, 2);
        // Exactly 1 block of motion along +x; the zeroing below lets the next two shots be checked
        // for adding nothing.
        assertEquals(1.0, zombie.getDeltaMovement().x, 1e-9);
        zombie.setDeltaMovement(Vec3.ZERO);
        fire(player, MAIN_HAND, PUNCH, 0);
        ENCHANT_PUNCH.set(false);
        fire(player, MAIN_HAND, PUNCH, 2);
        assertEquals(0, zombie.getDeltaMovement().length());
    }
}
