/*
 * Declares deferred registrations for two enchantments in the "ashes" namespace; each supplier
 * only constructs its enchantment after register has attached ENCHANTMENTS to the mod event bus
 * and Forge has run its registry event.
 */
package com.Lanlemex.ashes.init;

import com.Lanlemex.ashes.enchantments.CinderWardEnchantment;
import com.Lanlemex.ashes.enchantments.ErosionFireEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "ashes");

    /**
     * The ids "cinder_ward" and "erosion_fire" become ashes:cinder_ward and ashes:erosion_fire,
     * and get() holds nothing until that registration has run.
     */
    public static final RegistryObject<Enchantment> CINDER_WARD = ENCHANTMENTS.register("cinder_ward", CinderWardEnchantment::new);
    public static final RegistryObject<Enchantment> EROSION_FIRE = ENCHANTMENTS.register("erosion_fire", ErosionFireEnchantment::new);


    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }
}
