/*
 * Removes an AshesWarden from the world when it has no f_26372_ or f_26370_ value. Entry needs
 * m_20096_, m_20069_ or m_20077_ to be true. With m_20096_ it takes the DIGGING pose, plays the
 * dig sound and waits for the run to end. Otherwise it plays the agitated sound and calls m_6732_
 * straight away. m_6732_ discards the entity only while m_146911_ is null, the same condition that
 * keeps m_6737_ returning true.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Digging<E extends AshesWarden> extends Behavior<E> {
    public Digging(int pDuration) {
        super(
                ImmutableMap.of(
                        MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT, MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT
                ),
                pDuration
        );
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, E pEntity, long pGameTime) {
        return pEntity.m_146911_() == null;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E pOwner) {
        return pOwner.m_20096_() || pOwner.m_20069_() || pOwner.m_20077_();
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, E pEntity, long pGameTime) {
        if (pEntity.m_20096_()) {
            pEntity.m_20124_(Pose.DIGGING);
            pEntity.m_5496_(ModSounds.ASHES_WARDEN_DIG.get(), 5.0F, 1.0F);
        } else {
            pEntity.m_5496_(ModSounds.ASHES_WARDEN_AGITATED.get(), 5.0F, 1.0F);
            // This branch has no pose step, so removal happens inside this same call rather than
            // at the end of the run.
            this.m_6732_(pLevel, pEntity, pGameTime);
        }
    }

    @Override
    protected void m_6732_(ServerLevel pLevel, E pEntity, long pGameTime) {
        if (pEntity.m_146911_() == null) {
            pEntity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
}
