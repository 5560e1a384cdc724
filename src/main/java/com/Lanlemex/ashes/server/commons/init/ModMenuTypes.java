/*
 * Registers the ashes_smithing menu type, whose vanilla MenuType calls AshesSmithingMenu::new with
 * a container id and player inventory to build the menu, gated by FeatureFlags.f_244332_. register
 * must receive the mod event bus.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES,
            "ashes");
    public static final RegistryObject<MenuType<AshesSmithingMenu>> ASHES_SMITHING= MENUS.register("ashes_smithing",
            ()->new MenuType<>(AshesSmithingMenu::new, FeatureFlags.f_244332_));

    public static void register(IEventBus bus){
        MENUS.register(bus);
    }
}
