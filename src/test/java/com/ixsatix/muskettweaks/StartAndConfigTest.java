/*
 * Builds the mod on a temporary config folder, checks the written defaults, then edits one switch
 * in the file and builds again to see the edit read back.
 */
package com.ixsatix.muskettweaks;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartAndConfigTest {
    @Test
    void writesTheDefaultsThenReadsAnEditedValue(@TempDir Path dir) throws Exception {
        new MusketTweaks(BusBuilder.builder().build(), new ModContainer(MusketTweaks.MODID, dir));
        // The name ModContainer.registerConfig forms from the mod id and the lower-cased COMMON
        // type.
        Path file = dir.resolve("musket_tweaks-common.toml");
        String toml = Files.readString(file);
        assertTrue(toml.contains("[combat]") && toml.contains("[enchantment]") && toml.contains("friendly fire"));
        for (String key : "endermanBypass friendlyFireProtection enableEnchantments looting quickCharge punch unbreaking piercing flame".split(" ")) {
            assertTrue(toml.contains(key + " = true"), key);
        }

        Files.writeString(file, toml.replace("friendlyFireProtection = true", "friendlyFireProtection = false"));
        new MusketTweaks(BusBuilder.builder().build(), new ModContainer(MusketTweaks.MODID, dir));
        assertFalse(MusketTweaksConfig.FRIENDLY_FIRE_PROTECTION.get());
        // The switch is static, so it is set back on for other tests.
        MusketTweaksConfig.FRIENDLY_FIRE_PROTECTION.set(true);
    }
}
