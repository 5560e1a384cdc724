/*
 * Turns the f_217782_ memory, which SetRoarTarget fills as roarTarget, into an attack target after
 * a timed roar. m_6735_ faces the roar target, sets ROARING, raises anger and stores f_217769_.
 * m_6725_ plays the roar sound once neither f_217769_ nor f_217771_ is reported. m_6732_ restores
 * the pose and hands the roar target to setAttackTarget. Entry needs f_217782_ present and
 * f_26372_ absent, and the run length comes from AshesWardenAi.ROAR_DURATION.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWardenAi;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Roar extends Behavior<AshesWarden> {
    public Roar() {
        super(ImmutableMap.of(
                MemoryModuleType.f_217782_, MemoryStatus.VALUE_PRESENT,
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT,
                MemoryModuleType.f_217771_, MemoryStatus.REGISTERED,
                MemoryModuleType.f_217769_, MemoryStatus.REGISTERED
        ), AshesWardenAi.ROAR_DURATION);
    }

    @Override
    protected void m_6735_(ServerLevel level, AshesWarden entity, long time) {
        Brain<AshesWarden> brain = entity.m_6274_();
        // The 25L here and the ROAR_DURATION - 25 given to f_217771_ later add up to
        // ROAR_DURATION.
        brain.m_21882_(MemoryModuleType.f_217769_, Unit.INSTANCE, 25L);
        brain.m_21936_(MemoryModuleType.f_26370_);

        // get() relies on the VALUE_PRESENT requirement for f_217782_ declared in the constructor.
        LivingEntity roarTarget = entity.m_6274_().m_21952_(MemoryModuleType.f_217782_).get();
        BehaviorUtils.m_22595_(entity, roarTarget);

        entity.m_20124_(Pose.ROARING);
        entity.increaseAngerAt(roarTarget, 20, false);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, AshesWarden entity, long time) {
        // Never ends the run itself, so its length is set by the ROAR_DURATION passed to the
        // constructor.
        return true;
    }

    @Override
    protected void m_6725_(ServerLevel level, AshesWarden entity, long time) {
        if (
                !entity.m_6274_().m_21874_(MemoryModuleType.f_217769_) &&
                        !entity.m_6274_().m_21874_(MemoryModuleType.f_217771_)
        ) {
            // Once f_217771_ is stored, this branch stays closed for as long as m_21874_ reports
            // it, so the sound does not repeat on every call.
            entity.m_6274_().m_21882_(MemoryModuleType.f_217771_, Unit.INSTANCE, (long)(AshesWardenAi.ROAR_DURATION - 25));
            entity.m_5496_(ModSounds.ASHES_WARDEN_ROAR.get(), 3.0F, 1.0F);
        }
    }

    @Override
    protected void m_6732_(ServerLevel level, AshesWarden entity, long time) {
        // Only ROARING is reverted; any other pose set during the roar is left alone.
        if (entity.m_217003_(Pose.ROARING)) {
            entity.m_20124_(Pose.STANDING);
        }
        // The roar target is read here, before m_21936_ is applied to f_217782_ on the next line.
        entity.m_6274_().m_21952_(MemoryModuleType.f_217782_).ifPresent(entity::setAttackTarget);
        entity.m_6274_().m_21936_(MemoryModuleType.f_217782_);
    }
}
