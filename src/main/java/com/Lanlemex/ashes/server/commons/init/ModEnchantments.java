/*
 * Registers eight enchantments under the "ashes" namespace and defines two custom enchantment
 * categories they can target. The categories are Forge-extended enum constants whose predicates
 * decide which items qualify. register(bus) creates the categories first, then binds the deferred
 * enchantment queue to the mod event bus, so the constructor references run during registry setup.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.commons.enchantments.AshesThornsEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.CinderWardEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.ErosionFireEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.MaulExplodeEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.MaulLoyaltyEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.MaulStunSmashEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.ScarletCurseEnchantment;
import com.Lanlemex.ashes.server.commons.enchantments.ThunderEchoEnchantment;
import com.Lanlemex.ashes.server.commons.item.maul.AbstractMaulItem;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static class Category
    {
        /**
         * Matches any item whose object is an AbstractMaulItem or a subclass of it; every other
         * item fails the check.
         */
        public static final EnchantmentCategory MAUL = EnchantmentCategory.create("MAUL", item -> item instanceof AbstractMaulItem);
        /**
         * Matches only items that implement ISmithingLevel and whose ashesWeapon() returns true.
         * An item implementing the interface but returning false is excluded, and the pattern
         * variable keeps ashesWeapon() from being called on items outside the interface.
         */
        public static final EnchantmentCategory ASHES_WEAPON = EnchantmentCategory.create("ASHES_WEAPON", item -> item instanceof ISmithingLevel weapon && weapon.ashesWeapon());

        // Forces the static categories above to be created before registration
        public static void init()
        {

        }
    }

    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS,"ashes");

    public static final RegistryObject<Enchantment> CINDER_WARD = ENCHANTMENTS.register(
            "cinder_ward",
            CinderWardEnchantment::new
    );

    public static final RegistryObject<Enchantment> EROSION_FIRE = ENCHANTMENTS.register(
            "erosion_fire",
            ErosionFireEnchantment::new
    );

    public static final RegistryObject<Enchantment> SCARLET_CURSE = ENCHANTMENTS.register(
            "scarlet_curse",
            ScarletCurseEnchantment::new
    );

    public static final RegistryObject<Enchantment> MAUL_LOYALTY = ENCHANTMENTS.register(
            "maul_loyalty",
            MaulLoyaltyEnchantment::new
    );

    public static final RegistryObject<Enchantment> THUNDER_ECHO = ENCHANTMENTS.register(
            "thunder_echo",
            ThunderEchoEnchantment::new
    );

    public static final RegistryObject<Enchantment> MAUL_EXPLODE = ENCHANTMENTS.register(
            "maul_explode",
            MaulExplodeEnchantment::new
    );

    public static final RegistryObject<Enchantment> MAUL_STUN_SMASH = ENCHANTMENTS.register(
            "maul_stun_smash",
            MaulStunSmashEnchantment::new
    );

    public static final RegistryObject<Enchantment> ASHES_THORNS = ENCHANTMENTS.register(
            "ashes_thorns",
            AshesThornsEnchantment::new
    );

    public static void register(IEventBus bus)
    {
        // A nested class is not initialized along with its outer class, so without this call the
        // categories would be created only when something first touched Category; calling it here
        // guarantees they exist before the enchantment suppliers run.
        Category.init();
        ENCHANTMENTS.register(bus);

    }
}
