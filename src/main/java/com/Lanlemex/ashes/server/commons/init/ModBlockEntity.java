/*
 * Registers two block entity types in the ashes namespace: one shared by four mob skull blocks and
 * one for the shrieker block. Each builder supplier calls get() on ModBlocks entries, so it only
 * works after blocks are registered, which Forge does before block entity types. register attaches
 * the deferred register to the given event bus.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.commons.blockTile.AshesShriekerBlockEntity;
import com.Lanlemex.ashes.server.commons.blockTile.BasicMobSkullBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntity {
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES,"ashes");

    /**
     * A single type covers the floor and wall forms of both the creeper and skeleton skulls, so
     * any of these four blocks can host a BasicMobSkullBlockEntity. A new skull block must be
     * added to this list to get one.
     */
    public static final RegistryObject<BlockEntityType<BasicMobSkullBlockEntity>> BASIC_MOB_SKULLS = TILE_ENTITIES.register("basic_mob_skull", () ->
            BlockEntityType.Builder.m_155273_(BasicMobSkullBlockEntity::new,
                    ModBlocks.ASHES_CREEPER_SKULL.get(),
                    ModBlocks.WALL_ASHES_CREEPER_SKULL.get(),
                    ModBlocks.ASHES_SKELETON_SKULL.get(),
                    ModBlocks.WALL_ASHES_SKELETON_SKULL.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AshesShriekerBlockEntity>> ASHES_SHRIEKER = TILE_ENTITIES.register("ashes_shrieker", () ->
            BlockEntityType.Builder.m_155273_(AshesShriekerBlockEntity::new,
                    ModBlocks.ASHES_SHRIEKER_BLOCK.get()).m_58966_(null));


    public static void register(IEventBus eventBus){
        TILE_ENTITIES.register(eventBus);
    }
}
