/*
 * Registers spawn placement rules for six of this mod's entity types during common setup. Each
 * registration pairs an entity type from ModEntities with a placement type, the
 * MOTION_BLOCKING_NO_LEAVES heightmap and a static check method on that entity's class.
 */
package com.Lanlemex.ashes.event.entityEvent;

import com.Lanlemex.ashes.entity.mob.AshesRoamer;
import com.Lanlemex.ashes.entity.mob.AshesWolf;
import com.Lanlemex.ashes.entity.mob.hostile.AshesAllay;
import com.Lanlemex.ashes.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.init.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Listens on the MOD bus, unlike the other handler classes, which use the FORGE bus, because
 * FMLCommonSetupEvent is posted there.
 */
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModSpawnPlacements {

    @SubscribeEvent
    public static void registerSpawnPlacements(FMLCommonSetupEvent event) {
        // enqueueWork runs the registrations on the main thread after the parallel setup phase,
        // not on the setup worker thread that delivers this event.
        event.enqueueWork(() -> {
            // Each entity type is registered once here. A new mob needs its own call, with a check
            // method that fits SpawnPlacements.SpawnPredicate.
            SpawnPlacements.m_21754_(
                    ModEntities.ASHES_SKELETON.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesSkeleton::checkSpawnRules
            );
            SpawnPlacements.m_21754_(
                    ModEntities.ASHES_REAPER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesReaper::checkSpawnRules
            );
            SpawnPlacements.m_21754_(
                    ModEntities.ASHES_ROAMER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesRoamer::checkAshesRoamerSpawnRules
            );
            SpawnPlacements.m_21754_(
                    ModEntities.ASHES_CREEPER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesCreeper::checkSpawnRules
            );
            SpawnPlacements.m_21754_(
                    ModEntities.ASHES_WOLF.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesWolf::checkAshesWolfSpawnRules
            );
            // ASHES_ALLAY alone uses NO_RESTRICTIONS, so its spawn position is not limited to
            // ground placement. Whether it spawns is left to checkAshesAllaySpawnRules.
            SpawnPlacements.m_21754_(
                    ModEntities.ASHES_ALLAY.get(),
                    SpawnPlacements.Type.NO_RESTRICTIONS,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesAllay::checkAshesAllaySpawnRules
            );
        });
    }


}
