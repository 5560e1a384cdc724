/*
 * Keeps an AshesWarden firing forceSonicBoom at an f_26372_ target whose m_20186_ is more than
 * AIR_THRESHOLD above its own. The entry check and m_6737_ both apply this height test, read from
 * the brain on every call. m_6737_ also lets the run survive up to MAX_STUCK_TICKS calls in a row
 * where the sonic attack is not ready or the target is out of range. stuckTicks lives on the
 * instance and carries over between runs, so m_6735_ resets it, and so does each favourable check.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class AirTargetHandler extends Behavior<AshesWarden> {

    private static final double AIR_THRESHOLD = 3.0;
    private static final int MAX_STUCK_TICKS = 40;
    /**
     * Counts calls in a row that found the target high while canSonic or inRange was false.
     */
    private int stuckTicks = 0;

    public AirTargetHandler() {
        super(ImmutableMap.of(
                MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT,
                MemoryModuleType.f_26370_, MemoryStatus.REGISTERED,
                MemoryModuleType.f_217775_, MemoryStatus.REGISTERED
        ));
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, AshesWarden pOwner) {
        LivingEntity target = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
        // The literal 3.0 equals AIR_THRESHOLD, so entry uses the same test as m_6737_: a target
        // at 70 with the owner at 66 gives 4 > 3, which is true.
        return target != null && target.m_20186_() - pOwner.m_20186_() > 3.0;
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, AshesWarden pOwner, long pGameTime) {
        stuckTicks = 0;
        pOwner.m_6274_().m_21936_(MemoryModuleType.f_26370_);
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, AshesWarden pOwner, long pGameTime) {
        LivingEntity target = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
        if (target == null) return false;

        if (target.m_20186_() - pOwner.m_20186_() <= AIR_THRESHOLD) return false;

        boolean canSonic = !pOwner.m_6274_().m_21874_(MemoryModuleType.f_217775_);
        // 3600 is 60 squared, matching the 60-block note, so the m_20280_ result is compared as a
        // squared distance.
        boolean inRange = pOwner.m_20280_(target) <= 3600.0; // 60 blocks

        if (canSonic && inRange) {
            stuckTicks = 0;
            return true;
        }

        // Target is high up but sonic boom not ready or out of range — keep trying for a while
        stuckTicks++;
        // Trace: the first 40 unfavourable calls raise stuckTicks to 40 and return true. The 41st
        // makes it 41 > 40 and ends the run. A single favourable call in between resets it to
        // zero.
        if (stuckTicks > MAX_STUCK_TICKS) return false;

        return true;
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, AshesWarden pOwner, long pGameTime) {
        pOwner.m_6274_().m_21936_(MemoryModuleType.f_26370_);
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, AshesWarden pOwner, long pGameTime) {
        LivingEntity target = pOwner.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
        if (target != null && target.m_20186_() - pOwner.m_20186_() > AIR_THRESHOLD) {
            // Height is checked again here, so a run that ended because the target came down does
            // not fire.
            pOwner.forceSonicBoom(target);
        }
    }
}
