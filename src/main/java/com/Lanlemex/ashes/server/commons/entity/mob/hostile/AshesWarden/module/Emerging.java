package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Holds the warden in the EMERGING pose for the duration while the emerging memory is present,
 * then stands it up.
 */
public class Emerging extends Behavior<AshesWarden> {
    public Emerging(int pDuration) {
        super(
                ImmutableMap.of(
                        MemoryModuleType.f_217786_, MemoryStatus.VALUE_PRESENT,
                        MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT,
                        MemoryModuleType.f_26371_, MemoryStatus.REGISTERED
                ),
                pDuration
        );
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, AshesWarden pEntity, long pGameTime) {
        return true;
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, AshesWarden pEntity, long pGameTime) {
        pEntity.m_20124_(Pose.EMERGING);
        pEntity.m_5496_(ModSounds.ASHES_WARDEN_EMERGE.get(), 5.0F, 1.0F);
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, AshesWarden pEntity, long pGameTime) {
        // Only an emerging warden is stood up, so a pose set by something else is kept.
        if (pEntity.m_217003_(Pose.EMERGING)) {
            pEntity.m_20124_(Pose.STANDING);
        }
    }
}
