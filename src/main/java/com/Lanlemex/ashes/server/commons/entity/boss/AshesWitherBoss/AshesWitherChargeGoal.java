package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Dash skill: aims through the first 0.6 seconds, launches once at 0.6, makes ground blasts until
 * 1.2, and may chain a second dash at 2 seconds.
 */
public class AshesWitherChargeGoal extends Goal {
    private final AshesWitherBoss entity;
    private static final int COOLDOWN = AshesWitherBoss.SKILLS_IDS[0][1];

    public AshesWitherChargeGoal(AshesWitherBoss entity) {
        this.entity = entity;
        // MOVE, LOOK and JUMP are all claimed so no other goal using these flags steers the boss
        // mid-dash.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return entity.canDashing();
    }

    @Override
    public boolean m_8045_(){
        // The 2.1-second limit must stay above the 2-second chain check below, or a second dash
        // can never start.
        return entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(2.1);
    }

    @Override
    public void m_8056_() {
        entity.setCharging(true);
        entity.setSkillID(AshesWitherBoss.ASHES_WITHER_SKILL.CHARGE_ATTACK.getId());
        entity.setSkillPower(entity.getSkillPower() + 1);
        entity.playAnimation(AshesWitherBoss.CHARGE_ANIM);
    }
    /**
     * Repeats the start steps for a chained dash; keep both in step when one changes.
     */
    private void chargeAgain(){
        entity.setCharging(true);
        entity.setSkillID(AshesWitherBoss.ASHES_WITHER_SKILL.CHARGE_ATTACK.getId());
        entity.setSkillPower(entity.getSkillPower() + 1);
        entity.playAnimation(AshesWitherBoss.CHARGE_ANIM);
    }


    @Override
    public void m_8037_() {
        LivingEntity target = entity.m_5448_();
        if (target == null) return;
        // Phase chuẩn bị: nhắm mục tiêu và tạo hiệu ứng
        if(entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(0.6)){
            entity.m_21391_(target, 30.0F, 30.0F);
            entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            if(entity.m_9236_() instanceof ServerLevel serverLevel) {
                for (int i = 0; i < 5; i++) {
                    // Hiệu ứng khói quanh boss
                    serverLevel.m_8767_(ParticleTypes.f_123797_,
                            entity.m_20208_(0.5), entity.m_20187_(), entity.m_20262_(0.5),
                            1, 0.5, 0.8, 0.5, 0.02);
                    // Hiệu ứng cảnh báo quanh mục tiêu
                    serverLevel.m_8767_(ParticleTypes.f_123797_,
                            target.m_20208_(0.5), target.m_20187_(), target.m_20262_(0.5),
                            1, 0.5, 0.8, 0.5, 0.02);
                    serverLevel.m_8767_(ParticleTypes.f_123808_,
                            target.m_20208_(0.5), target.m_20187_(), target.m_20262_(0.5),
                            1, 0.5, 0.8, 0.5, 0.02);
                }
            }
        }
        // Exact tick match, so the launch velocity is set only once per dash.
        if (entity.getAttackTick() == MathUtil.secondToMinecraftGameTicks(0.6)) {
            entity.setIsCharge(true); // Bật Charge Skin

            if (entity.m_20280_(target) < 16) {
                Vec3 rot = target.m_20182_().m_82492_(0,2,0).m_82549_(entity.m_20182_().m_82542_(-1, -1, -1)).m_82541_();
                // Push entity upward and forward for a powerful dash
                entity.m_20256_(rot.m_82542_(6D, 7D, 6D));
            } else {
                // --- Activation Logic ---
                // Direction from the caster to a point below the target
                Vec3 oldDir = target.m_20182_().m_82492_(0, 3.5D, 0).m_82546_(entity.m_20182_()).m_82541_();
                // Vertical propulsion (Y axis) taken from that direction
                double verticalSpeed = oldDir.f_82480_ * 7D;
                // --- Horizontal direction ---
                // Get the horizontal facing direction of the boss
                // Unit vector built from the pitch and yaw angles
                Vec3 lookDir = Vec3.m_82498_(0, entity.m_146908_());
                // Aim point 3 blocks past the target along the boss's facing
                Vec3 targetPoint = target.m_20182_().m_82549_(lookDir.m_82490_(3.0));
                // Horizontal direction vector towards the aim point
                Vec3 horizontalDiff = targetPoint.m_82546_(entity.m_20182_());
                // Y is dropped before normalizing so horizontal speed stays 6 whatever the height
                // gap: a gap of (3, -4, 0) gives an x speed of 6, not 3.6.
                Vec3 horizontalDir = new Vec3(horizontalDiff.f_82479_, 0, horizontalDiff.f_82481_).m_82541_();
                // Apply the calculated velocity
                entity.m_20334_(
                        horizontalDir.f_82479_ * 6,
                        verticalSpeed,
                        horizontalDir.f_82481_ * 6
                );
            }
            entity.applyChargeParticle(entity, 0f,2f,3);
        }
        // Khi đang lướt và chạm đất: bắn đầu lâu đuổi và gây nổ
        if (entity.getAttackTick() > MathUtil.secondToMinecraftGameTicks(0.6) && entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(1.2) && entity.m_20096_() && !entity.m_9236_().f_46443_) {
            for (int i = 1; i < 3; i++) {
                // Each skull aims at a random point up to 15 blocks from the boss on every axis.
                double randomX = Mth.m_216263_(entity.m_217043_(), entity.m_20185_() - 15.0D, entity.m_20185_() + 15.0D);
                double randomY = Mth.m_216263_(entity.m_217043_(), entity.m_20186_() - 15.0D, entity.m_20186_() + 15.0D);
                double randomZ = Mth.m_216263_(entity.m_217043_(), entity.m_20189_() - 15.0D, entity.m_20189_() + 15.0D);
                entity.performRangedAttackHoming(i + 1, randomX, randomY, randomZ, entity.m_7090_());
            }
            entity.m_9236_().m_255391_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_7090_() ? 5f : 3f, false, Level.ExplosionInteraction.MOB);
        }
        if (entity.getAttackTick() == MathUtil.secondToMinecraftGameTicks(1.2)) {
            entity.setIsCharge(false); // Tắt Charge Skin
        }
        if (entity.getAttackTick() == MathUtil.secondToMinecraftGameTicks(1.8)) {
            entity.setCharging(false); // Tắt hiệu ứng
        }
        // Có thể lướt thêm một lần nữa
        if (entity.getAttackTick() == MathUtil.secondToMinecraftGameTicks(2) && entity.getSkillPower() > 0 && entity.getSkillPower() < 3 && entity.m_7090_() && entity.m_217043_().m_188503_(2) == 0) {
            entity.setSkillID(0);
            entity.skillCooldowns[AshesWitherBoss.skillIndex.CHARGE_COOLDOWN.get()] = 0;
            // Lowered here because chargeAgain raises it again, so a chained dash leaves skill
            // power unchanged.
            entity.setSkillPower(entity.getSkillPower() - 1);
            chargeAgain();
        }
    }

    @Override
    public void m_8041_() {
        entity.setSkillID(0);
        // The full cooldown is written only here, after any chained dash has run.
        entity.skillCooldowns[AshesWitherBoss.skillIndex.CHARGE_COOLDOWN.get()] = COOLDOWN;
        entity.setCharging(false);
    }
}
