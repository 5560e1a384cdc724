/*
 * Lets any implementer spawn a motionless particle at a random point within an entity's box,
 * through that entity's level.
 */
package com.Lanlemex.ashes.server.api;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.LivingEntity;

public interface IEffectParticles {
    /**
     * 在实体碰撞箱内的随机位置生成一个粒子（仅客户端有效）.
     */
    default void spawnCustomParticles(LivingEntity entity, ParticleOptions particle) {
        entity.m_9236_().m_7106_(particle, entity.m_20208_(0.5D), entity.m_20187_(), entity.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
    }
}
