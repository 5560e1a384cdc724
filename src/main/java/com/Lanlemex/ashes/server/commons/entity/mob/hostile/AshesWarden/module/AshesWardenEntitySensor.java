/*
 * Runs the parent nearest-living-entity sensing first, then scans the resulting nearby-entity
 * memory twice: once for players and once for everything else. Each pass keeps only entities the
 * warden can target, and its first match wins, so the order of that list decides which entity is
 * chosen.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.NearestLivingEntitySensor;

/**
 * Picks the warden's nearest attackable entity: the closest targetable player first, otherwise
 * the closest other targetable entity; with neither, the memory is cleared.
 */
public class AshesWardenEntitySensor extends NearestLivingEntitySensor<AshesWarden> {

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        // The written memory is added to the parent's required set so the brain registers it.
        return ImmutableSet.copyOf(Iterables.concat(super.m_7163_(), List.of(MemoryModuleType.f_148194_)));
    }

    @Override
    protected void m_5578_(ServerLevel pLevel, AshesWarden pEntity) {
        // Super runs first so both passes read this tick's list.
        super.m_5578_(pLevel, pEntity);
        getClosest(pEntity, target -> target.m_6095_() == EntityType.f_20532_)
                .or(() -> getClosest(pEntity, target -> target.m_6095_() != EntityType.f_20532_))
                .ifPresentOrElse(
                        target -> pEntity.m_6274_().m_21879_(MemoryModuleType.f_148194_, target),
                        () -> pEntity.m_6274_().m_21936_(MemoryModuleType.f_148194_));
    }

    private static Optional<LivingEntity> getClosest(AshesWarden pWarden, Predicate<LivingEntity> pPredicate) {
        // An absent memory gives an empty stream and so no result.
        return pWarden.m_6274_().m_21952_(MemoryModuleType.f_148204_).stream()
                .flatMap(Collection::stream)
                .filter(pWarden::canTargetEntity)
                .filter(pPredicate)
                .findFirst();
    }
}
