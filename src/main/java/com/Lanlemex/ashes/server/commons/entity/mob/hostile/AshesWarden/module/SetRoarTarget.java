/*
 * Builds a behavior that picks a roar target for an AshesWarden through a targetFinder supplied by
 * the caller. It stores the pick in roarTarget, which Roar requires before it can run. A candidate
 * is dropped when targetFinder returns nothing, when canTargetEntity rejects it, or when it equals
 * the current f_26372_ value. On success cantReach also gets m_257971_.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class SetRoarTarget {
    /**
     * targetFinder alone decides which entity is considered; returning Optional.empty() makes the
     * behavior report failure.
     */
    public static <E extends AshesWarden> BehaviorControl<E> create(Function<E, Optional<? extends LivingEntity>> targetFinder) {
        return BehaviorBuilder.m_258034_(
                ins -> ins.group(
                        ins.m_258080_(MemoryModuleType.f_217782_),
                        ins.m_258080_(MemoryModuleType.f_26372_),
                        ins.m_257492_(MemoryModuleType.f_26326_)
                ).apply(ins, (roarTarget, attackTarget, cantReach) -> (level, entity, time) -> {
                    AshesWarden warden = (AshesWarden) entity;
                    Optional<? extends LivingEntity> optional = targetFinder.apply(entity);
                    if (optional.isEmpty()) return false;

                    LivingEntity newTarget = optional.get();
                    if (!warden.canTargetEntity(newTarget)) return false;

                    // Don't set roar target if it's the same as current attack target
                    if (warden.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
                        // If m_21874_ reports f_26372_ but m_21952_ yields nothing, the candidate
                        // is refused instead of being compared.
                        if (warden.m_6274_().m_21952_(MemoryModuleType.f_26372_).isEmpty()) { return false; };
                        LivingEntity current = warden.m_6274_().m_21952_(MemoryModuleType.f_26372_).get();
                        // The check uses equals(), so the entity already under attack is never
                        // chosen again as the roar target.
                        if (current.equals(newTarget)) return false;
                    }

                    roarTarget.m_257512_(newTarget);
                    cantReach.m_257971_();
                    return true;
                })
        );
    }
}
