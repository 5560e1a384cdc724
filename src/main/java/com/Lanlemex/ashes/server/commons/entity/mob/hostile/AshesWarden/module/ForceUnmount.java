/*
 * Calls m_19877_ on any LivingEntity whose m_20159_ is true. The empty memory map leaves the entry
 * decision entirely to m_6114_.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;

public class ForceUnmount extends Behavior<LivingEntity> {

    public ForceUnmount() {
        super(ImmutableMap.of());
    }

    @Override
    protected boolean m_6114_(ServerLevel level, LivingEntity entity) {
        return entity.m_20159_();
    }

    @Override
    protected void m_6735_(ServerLevel level, LivingEntity entity, long time) {
        entity.m_19877_();
    }
}
