/*
 * At common setup, queues one task that gives seven mod entity types their natural-spawn
 * placement. Each type gets a surface type, the heightmap used to choose a spawn height, and the
 * static check method that decides each spawn attempt. Six types use ON_GROUND and the allay-type
 * entity uses NO_RESTRICTIONS. All seven share MOTION_BLOCKING_NO_LEAVES. The actual spawn
 * conditions live in the entity classes' check methods, so spawn rules change there, not here.
 */
package com.Lanlemex.ashes.server.commons.event.entityEvent;

import com.Lanlemex.ashes.server.commons.entity.mob.AshesRoamer;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.init.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Subscribed on the mod bus because FMLCommonSetupEvent is a mod lifecycle event, not a game
 * event.
 */
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModSpawnPlacements {

    /**
     * The method must stay static, because this annotation registers the class rather than an
     * instance.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda later on the main thread rather than on the parallel setup
        // thread, because the placement table is shared global state. The entity suppliers are
        // read with get() inside the task, by which time the entity types are registered.
        event.enqueueWork(() -> {
            // 骷髅兵
            SpawnPlacements.m_21754_(ModEntities.ASHES_SKELETON.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesSkeleton::checkSpawnRules);
            // 余烬岩浆怪
            SpawnPlacements.m_21754_(ModEntities.ASHES_MAGMA_CUBE.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesMagmaCube::checkAshesMagmaCubeSpawnRules);
            //残烬死神
            SpawnPlacements.m_21754_(ModEntities.ASHES_REAPER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesReaper::checkSpawnRules);
            //余烬使徒
            SpawnPlacements.m_21754_(ModEntities.ASHES_ROAMER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesRoamer::checkAshesRoamerSpawnRules);
            //余烬苦力怕
            SpawnPlacements.m_21754_(ModEntities.ASHES_CREEPER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesCreeper::checkSpawnRules);
            //余烬狼
            SpawnPlacements.m_21754_(ModEntities.ASHES_WOLF.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesWolf::checkAshesWolfSpawnRules);
            //余烬侍魂
            SpawnPlacements.m_21754_(ModEntities.ASHES_ALLAY.get(),
                    SpawnPlacements.Type.NO_RESTRICTIONS,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AshesAllay::checkAshesAllaySpawnRules);
        });
    }
}
