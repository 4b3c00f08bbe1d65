/*
 * Checks which enchantments a musket and a blunderbuss accept under the mod's switches, asking
 * through the gun's supportsEnchantment, the enchantment's own item checks and musketmod's
 * VanillaHelper, while each test toggles switches that resetSwitches turns back on.
 */
package com.ixsatix.muskettweaks;

import static com.ixsatix.muskettweaks.MusketTweaksConfig.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import lufurrius.musketmod.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.*;

/** Jobs 6 to 8. musketmod allows Unbreaking and Sharpness on the musket, and Flame on the blunderbuss. */
class GunEnchantingTest {
    final ItemStack musket = new ItemStack(new GunItem(Set.of(UNBREAKING, SHARPNESS)));
    final ItemStack blunderbuss = new ItemStack(new BlunderbussItem(Set.of(FLAME)));

    @AfterEach
    void resetSwitches() {
        List.of(ENCHANTMENTS, ENCHANT_LOOTING, ENCHANT_QUICK_CHARGE, ENCHANT_PUNCH, ENCHANT_UNBREAKING, ENCHANT_PIERCING, ENCHANT_FLAME)
                .forEach(value -> value.set(true));
    }

    static Holder<Enchantment> holder(ResourceKey<Enchantment> key) {
        return new ServerLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    static Enchantment enchantment(String namespace, String tag) {
        // An enchantment with no registry key and no listed items, known only by its item tag and
        // a max level of 4.
        return new Enchantment(new HolderSet<>(Optional.of(new TagKey<>(new ResourceLocation(namespace, tag))), Set.of()), 4);
    }

    /** Asks as the game does; the enchantment's primary-item and canEnchant checks must agree. */
    static boolean takes(ItemStack gun, Holder<Enchantment> enchantment) {
        boolean supported = ((GunItem) gun.getItem()).supportsEnchantment(gun, enchantment);
        assertEquals(supported, enchantment.value().isPrimaryItem(gun));
        assertEquals(supported, enchantment.value().canEnchant(gun));
        return supported;
    }

    @Test
    void gunEnchantability_aBlankGunIsEnchantableUntilEnchantedAndOtherwiseTheGameAnswers() {
        // GunItem hands false to Item, so this true depends on the master switch; the plain item
        // keeps false.
        assertTrue(musket.isEnchantable());
        assertFalse(new ItemStack(new Item(false)).isEnchantable());
        ENCHANTMENTS.set(false);
        assertFalse(musket.isEnchantable());
        ENCHANTMENTS.set(true);
        musket.enchant(holder(UNBREAKING), 1);
        assertFalse(musket.isEnchantable());
    }

    @Test
    void gunEnchantments_eachOfTheSixWhileItsSwitchIsOnFlameOnTheBlunderbussOnlyNothingElse() {
        // Map.of has no fixed order, but each round turns its switch back on, so the order cannot
        // change the result.
        Map.of(ENCHANT_LOOTING, LOOTING, ENCHANT_QUICK_CHARGE, QUICK_CHARGE, ENCHANT_PUNCH, PUNCH, ENCHANT_UNBREAKING, UNBREAKING,
                ENCHANT_PIERCING, PIERCING, ENCHANT_FLAME, FLAME).forEach((value, key) -> {
            assertTrue(takes(blunderbuss, holder(key)), key.toString());
            // musketmod lists only Unbreaking and Sharpness for the musket, yet it must take every
            // one of the six but Flame.
            assertEquals(key != FLAME, takes(musket, holder(key)), key.toString());
            value.set(false);
            assertFalse(takes(blunderbuss, holder(key)), key.toString());
            value.set(true);
        });
        // Refused although musketmod lists it for the musket; Sharpness has no switch among the
        // six.
        assertFalse(takes(musket, holder(SHARPNESS)));
        ENCHANTMENTS.set(false);
        // The master switch refuses Punch even with Punch's own switch on.
        assertFalse(takes(blunderbuss, holder(PUNCH)));
    }

    @Test
    void gunEnchantments_anEnchantmentIsKnownByItsRecordedKeyElseByTagAndMaxLevel() {
        // Same tag path and max level as Piercing's registration, under another namespace; the
        // trident tag below fails.
        assertTrue(enchantment("othermod", "enchantable/crossbow").isSupportedItem(musket));
        assertFalse(enchantment("othermod", "enchantable/trident").isSupportedItem(musket));
        // Piercing by its tag, but musketmod's check sees it under Sharpness's key.
        assertFalse(takes(musket, new Holder<>(Optional.of(SHARPNESS), enchantment("keyed", "enchantable/crossbow"))));
    }

    @Test
    void musketmodCheck_itsYesBecomesNoWhereTheConfigRefusesAndItsNoStays() {
        assertTrue(VanillaHelper.canEnchant(holder(FLAME), blunderbuss));
        // VanillaHelper would answer yes from the musket's list alone; the config turns that into
        // no.
        assertFalse(VanillaHelper.canEnchant(holder(SHARPNESS), musket));
        // Looting's switch is on, but musketmod's no for the blunderbuss stays.
        assertFalse(VanillaHelper.canEnchant(holder(LOOTING), blunderbuss));
        ENCHANT_FLAME.set(false);
        assertFalse(VanillaHelper.canEnchant(holder(FLAME), blunderbuss));
        ENCHANT_FLAME.set(true);
        ENCHANTMENTS.set(false);
        assertFalse(VanillaHelper.canEnchant(holder(FLAME), blunderbuss));
    }
}
