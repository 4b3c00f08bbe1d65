// Stand-in for NeoForge's start: constructs the mod, then fires a bullet at two zombies.
package net.neoforged.fml.loading;

import com.ixsatix.muskettweaks.MusketTweaks;

import java.nio.file.Path;
import java.util.Set;

import lufurrius.musketmod.BulletEntity;
import lufurrius.musketmod.GunItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

public class Example {
    public static void main(String[] args) {
        // NeoForge builds the @Mod class itself by reflection and passes in the mod's event bus
        // and container, but here the constructor is called directly with a bus built on the spot.
        new MusketTweaks(BusBuilder.builder().build(), new ModContainer(MusketTweaks.MODID, Path.of("config")));
        ServerLevel level = new ServerLevel();
        ItemStack musket = new ItemStack(new GunItem(Set.of()));
        Registry<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        musket.enchant(enchantments.getOrThrow(Enchantments.PIERCING), 1);
        musket.enchant(enchantments.getOrThrow(Enchantments.PUNCH), 1);
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, musket);
        Zombie[] zombies = {new Zombie(level), new Zombie(level)};
        zombies[0].setPos(new Vec3(6, 0, 0));
        zombies[1].setPos(new Vec3(12, 0, 0));
        BulletEntity bullet = new BulletEntity(player, 10);
        bullet.setDeltaMovement(new Vec3(4, 0, 0));
        while (!bullet.isRemoved()) bullet.tick();
        System.out.println("A musket with Piercing I and Punch I fired along +x:");
        for (Zombie zombie : zombies) {
            Vec3 motion = zombie.getDeltaMovement();
            System.out.printf("zombie at x=%.0f: health %.1f of 20, motion (%.2f, %.2f, %.2f)%n", zombie.position().x, zombie.getHealth(), motion.x, motion.y, motion.z);
        }
    }
}
