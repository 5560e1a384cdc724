/*
 * Spawns a glow ring particle turned to face an entity's direction of motion. The ring's yaw and
 * pitch come from the normalised velocity. On a ServerLevel the particles go out through m_8767_
 * with particleCount; on any other level the ring is added particleCount times locally.
 */
package com.Lanlemex.ashes.server.api.entity;

import com.Lanlemex.ashes.client.particle.option.RingParticle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public interface IChargeParticleAdder {
    /**
     * 根据实体的运动方向给实体添加一个充能环粒子效果.
     *
     * @param entity 要对其添加效果的实体。
     * @param heightFix         粒子生成位置的高度偏移。 [定值]
     * @param scaleMul    粒子缩放乘数  [定值,会再乘上20]
     * @param particleCount     粒子生成数量 [定值]
     */
    default void applyChargeParticle(LivingEntity entity,float heightFix,float scaleMul,int particleCount){
        final Vec3 deltaMovement = entity.m_20184_();
        // Skips near-stationary entities (squared speed at or below 1e-4, i.e. speed at or below
        // 0.01), which also avoids normalising a near-zero vector.
        if (deltaMovement.m_82556_() > 1.0e-4D) {
            final double x = entity.m_20185_();
            final double y = entity.m_20227_(0.5) + heightFix;
            final double z = entity.m_20189_();
            final Vec3 direction = deltaMovement.m_82541_();
            // Radians: yaw = atan2(x, z) and pitch = -asin(y); e.g. direction (0,0,1) gives 0 and
            // 0, and straight up gives a pitch of -π/2.
            final float yRot = (float)Math.atan2(direction.f_82479_, direction.f_82481_);
            final float xRot = (float)-Math.asin(direction.f_82480_);
            // e.g. scaleMul 1 gives scale 20.
            final float scale = scaleMul * 20;

            final ParticleOptions ring = new RingParticle.DrawData(0.8f, 0.8f, 0.9f, 0.5f, yRot, xRot, scale, 4, false, RingParticle.DrawType.GLOW);
            if (entity.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ring, x, y, z,particleCount, 0d, 0d, 0d, 0d);
            } else {
                for (int i = 0; i < particleCount; i++) {
                    entity.m_9236_().m_7106_(ring, x, y, z, 0, 0, 0);
                }
            }
        }
    }
    /**
     * No height offset, scale 20, one particle.
     */
    default void applyChargeParticle(LivingEntity entity){
        applyChargeParticle(entity,0f,1f,1);
    }
}
