/*
 * Registers one spawn egg item for each of nine mod entities in the ashes item registry. Each egg
 * is a ForgeSpawnEggItem built lazily by its supplier from a ModEntities entry and two RGB
 * colours. register attaches EGGS to an event bus so that Forge creates the items during item
 * registration.
 */
package com.Lanlemex.ashes.server.commons.init;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSpawnEggItems {
    public static final DeferredRegister<Item> EGGS = DeferredRegister.create(ForgeRegistries.ITEMS, "ashes");

    /**
     * ModEntities.ASHES_WITHER is passed as a supplier and not resolved here, so the entity type
     * is looked up only when the egg needs it, and item registration does not rely on entity types
     * already existing. The two ints are the background and highlight colours as 0xRRGGBB. Every
     * egg here has background 0, and 0x525252 has equal red, green and blue parts, a grey.
     */
    public static final RegistryObject<SpawnEggItem> ASHES_WITHER_SPAWN_EGG = EGGS.register("ashes_wither_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_WITHER, 0, 0x525252, new Item.Properties()));

    public static final RegistryObject<SpawnEggItem> ASHES_ALLAY_SPAWN_EGG = EGGS.register("ashes_allay_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_ALLAY, 0, 0x707070, new Item.Properties()));

    public static final RegistryObject<SpawnEggItem> ASHES_CREEPER_SPAWN_EGG = EGGS.register("ashes_creeper_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_CREEPER, 0, 0x737373, new Item.Properties()));

    public static final RegistryObject<SpawnEggItem> ASHES_SKELETON_SPAWN_EGG = EGGS.register("ashes_skeleton_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_SKELETON, 0, 0x676767, new Item.Properties()));

    public static final RegistryObject<SpawnEggItem> ASHES_WOLF_SPAWN_EGG = EGGS.register("ashes_wolf_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_WOLF, 0, 0x555555, new Item.Properties()));
    public static final RegistryObject<SpawnEggItem> ASHES_WARDEN_SPAWN_EGG = EGGS.register("ashes_warden_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_WARDEN, 0, 0x666666, new Item.Properties()));
    public static final RegistryObject<SpawnEggItem> ASHES_ROAMER_SPAWN_EGG = EGGS.register("ashes_roamer_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_ROAMER, 0, 0x445544, new Item.Properties()));
    public static final RegistryObject<SpawnEggItem> ASHES_REAPER_SPAWN_EGG = EGGS.register("ashes_reaper_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_REAPER, 0, 0x2A2A2A, new Item.Properties()));
    /**
     * Unlike the equal-part greys of most eggs, 0xB89580 splits into red 0xB8, green 0x95 and blue
     * 0x80. The roamer's 0x445544 is the only other egg whose parts differ.
     */
    public static final RegistryObject<SpawnEggItem> ASHES_MAGMA_CUBE_SPAWN_EGG = EGGS.register("ashes_magma_cube_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ASHES_MAGMA_CUBE, 0, 0xB89580, new Item.Properties()));
    /**
     * Must run with the bus that fires registry events, or none of these eggs is ever created.
     */
    public static void register(IEventBus eventBus)
    {
        EGGS.register(eventBus);
    }
}
