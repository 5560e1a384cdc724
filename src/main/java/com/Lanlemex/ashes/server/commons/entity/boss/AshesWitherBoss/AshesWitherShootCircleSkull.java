/*
 * Runs the boss's circle-skull skill. When the boss reports it can circle-shoot, start marks the
 * skill active, raises skill power and plays the animation. Each tick then pins the boss in place
 * and turns it toward its target. Attack ticks below the 3-second mark only emit particles, and
 * from 3 to 5 seconds skull bursts fire. Once the attack tick reaches 6 seconds, stop clears the
 * skill and arms its cooldown.
 */
package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import com.Lanlemex.ashes.server.commons.init.ModSounds;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class AshesWitherShootCircleSkull extends Goal {
    private final AshesWitherBoss entity;
    /**
     * Second column of row 3 of the boss's skill table; written into the cooldown array when the
     * goal stops.
     */
    private static final int COOLDOWN = AshesWitherBoss.SKILLS_IDS[3][1];

    public AshesWitherShootCircleSkull(AshesWitherBoss entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return entity.canCircleShooting();
    }

    @Override
    public boolean m_8045_() {
        // Nothing happens in tick after the 5-second mark, so the last second of the goal only
        // holds the boss still.
        return entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(6);
    }

    @Override
    public void m_8056_() {
        entity.setShootingCircleSkull(true);
        entity.setSkillID(AshesWitherBoss.ASHES_WITHER_SKILL.SHOOTING_CIRCLE_SKULL.getId());
        entity.setSkillPower(entity.getSkillPower() + 1);
        entity.playAnimation(AshesWitherBoss.SHOOT_CIRCLE_ANIM);
    }

    @Override
    public void m_8037_() {
        // Zeroed on every tick, even before any attack tick has passed, so the boss cannot drift
        // while casting.
        entity.m_20334_(0.0, 0.0, 0.0); // Đứng yên khi triệu hồi

        if (entity.getAttackTick() > 0 && entity.m_5448_() != null) {
            entity.m_5448_().f_19802_ = 0;
            entity.m_21563_().m_24960_(entity.m_5448_(), 360F, 360F);
            entity.m_21391_(entity.m_5448_(), 360F, 360F);
        }
        if (entity.getAttackTick() > 0 && entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(3)) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel && !entity.m_20145_()) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20208_(0.5), entity.m_20187_(), entity.m_20262_(0.5), 0  , 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
        if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(3) && entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(5)) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel && !entity.m_20145_()) {
                serverLevel.m_8767_(ParticleTypes.f_123755_, entity.m_20208_(0.5), entity.m_20187_(), entity.m_20262_(0.5), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
            // Tần suất bắn: mỗi 2 tick một loạt
            if (!entity.m_9236_().f_46443_ && entity.getAttackTick() % 2 == 0) {
                // The even-tick check in the line above halves the firing rate, so each burst of
                // 20 skulls comes every other tick across the 3-to-5-second window.
                entity.m_5496_(ModSounds.ASHES_WITHER_SHOOT.get(), 15, 1);

                // Bắn 20 phát từ tâm ra các hướng ngẫu nhiên
                Vec3 thisPos = entity.m_20182_().m_82520_(0, entity.m_20227_(0.5) - entity.m_20186_(), 0);
                for (int i = 0; i < 20; i++) {
                    // The angle spans [0, 2π) around the vertical and the inclination spans [0, π)
                    // from the top, so the offsets lie on a sphere of radius 3; for example
                    // inclination π/2 and angle 0 give (3, 0, 0).
                    double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0D;
                    double inclination = entity.m_217043_().m_188500_() * Math.PI;
                    // Bán kính 3.0D để đẩy điểm xuất phát của đầu lâu ra xa khỏi thân thể Boss
                    double offsetX = 3.0D * (Math.sin(inclination) * Math.cos(angle));
                    double offsetY = 3.0D * Math.cos(inclination);
                    double offsetZ = 3.0D * (Math.sin(inclination) * Math.sin(angle));
                    entity.shootSkulls(new Vec3(offsetX, offsetY, offsetZ), thisPos);
                }
            }
        }
    }

    @Override
    public void m_8041_() {
        entity.setSkillID(0);
        // Runs however the goal ends, so the full cooldown applies even if the skill is cut short.
        entity.skillCooldowns[AshesWitherBoss.skillIndex.SHOOT_CIRCLE_SKULL_COOLDOWN.get()] = COOLDOWN;
        entity.setShootingCircleSkull(false);
    }
}
