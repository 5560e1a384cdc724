package com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.config.AMConfig;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Dive skill phases by attack tick: rise toward 12 blocks above the target before 1 second, hover
 * until 1.5, dive until 1.95, recover from 2 to 2.5; the goal ends at 3.5.
 */
public class AshesWitherDivingAttackGoal extends Goal {
    private final AshesWitherBoss entity;
    private static final int COOLDOWN_TICKS = AshesWitherBoss.SKILLS_IDS[4][1];

    private Vec3 diveTarget = Vec3.f_82478_;
    private Vec3 diveDir = Vec3.f_82478_;
    /**
     * Keeps the ground explosion to one per run; reset in the start step.
     */
    private boolean hasExploded = false;

    public AshesWitherDivingAttackGoal(AshesWitherBoss entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return entity.canDiving();
    }

    @Override
    public boolean m_8045_(){
        return entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(3.5);
    }

    @Override
    public void m_8056_() {
        entity.setSkillID(AshesWitherBoss.ASHES_WITHER_SKILL.DIVING_ATTACK.getId());
        entity.setDiving(true);
        entity.setSkillPower(entity.getSkillPower() + 1);
        entity.m_21573_().m_26573_();
        // Paired with m_20242_(false) in the stop step; remove neither alone.
        entity.m_20242_(true);
        hasExploded = false;
        entity.playAnimation(AshesWitherBoss.DIVING_ANIM);
    }


    @Override
    public void m_8041_() {
        entity.setSkillID(0);
        entity.skillCooldowns[AshesWitherBoss.skillIndex.DIVING_ATTACK_COOLDOWN.get()] = COOLDOWN_TICKS;
        entity.setDiving(false);
        entity.m_20242_(false);
        // Cleared here as well because the fallback explosion in recovery does not clear it.
        entity.setIsCharge(false);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = entity.m_5448_();
        if (target == null) return;
        // Phase 1: Bay lên cao
        if (entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(1)) {
            // Nhắm thẳng tới vị trí cách mục tiêu 12 block trên cao
            Vec3 ascendTarget = target.m_20182_().m_82520_(0, 12.0D, 0);
            Vec3 toAscend = ascendTarget.m_82546_(entity.m_20182_());
            double dist = toAscend.m_82553_();

// Tốc độ bay lên tăng dần cho cảm giác bứt tốc
            double speed = 0.8D + (entity.getAttackTick() / 20.0D) * 1.2D;

// Chỉ di chuyển nếu vẫn còn khoảng cách đáng kể
            if (dist > 1.0D) {
                entity.m_20256_(toAscend.m_82541_().m_82490_(speed));
            } else {
// Ở đỉnh cao, khựng lại một chút để tạo độ căng
                entity.m_20256_(Vec3.f_82478_);
            }

// Khóa mục tiêu liên tục khi đang bay lên
            entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            entity.m_21391_(target, 30.0F, 30.0F);
            // Returns so no later phase runs on rise ticks.
            return;
        }
        if (entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(1.5)) {
            entity.m_20334_(0, 0.02D, 0);
            entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            entity.m_21391_(target, 30.0F, 30.0F);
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
                }
            }
            return;
        }
        //Giai đoạn 3 rơi xuống
        if (entity.getAttackTick() == MathUtil.secondToMinecraftGameTicks(1.5)) {
            // Xác định vị trí rơi (2 block theo hướng nhìn của mục tiêu)
            diveTarget = target.m_20182_().m_82549_(target.m_20154_().m_82490_(2.0D)).m_82520_(0, -0.5D, 0);
            diveDir = diveTarget.m_82546_(entity.m_20182_()).m_82541_();
            entity.setIsCharge(true);
        }
        // Giai đoạn đâm bổ xuống (Attack Frame)
        if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(1.5) && entity.getAttackTick() <= MathUtil.secondToMinecraftGameTicks(1.95)) {
            // Cập nhật dần hướng rơi về phía điểm đích
            Vec3 currentToTarget = diveTarget.m_82546_(entity.m_20182_());
            // Blends 70% of the last heading with 30% toward the point, so the dive curves in
            // rather than snapping.
            diveDir = diveDir.m_82490_(0.7D).m_82549_(currentToTarget.m_82541_().m_82490_(0.3D)).m_82541_();

            entity.m_20256_(diveDir.m_82490_(3.2D)); // Tốc độ đâm khá nhanh

            // Hiệu ứng khi đang rơi
            entity.applyChargeParticle(entity, 0f,2f,2);

            // Hitbox khi đang rơi
            AABB hitbox = entity.m_20191_().m_82400_(1.85D);
            List<LivingEntity> targets = entity.m_9236_().m_45976_(LivingEntity.class, hitbox);
            for (LivingEntity e : targets) {
                // Runs on every dive tick, so a victim who stays in the box gets the damage call
                // each tick.
                if (e != entity && !entity.m_7307_(e) && e.m_6084_()) {
                    DamageSource src = entity.m_269291_().m_269333_(entity);
                    ((IDamageSource)src).ashes$setAshesMobAttack(true);
                    float baseDmg = (float) (entity.getAttrWithDamage() * AMConfig.AshesWitherDivingAttackSkillDamageMultiplier * entity.getExtraDamage());
                    // The bonus is a third of the HP setting, floored at 0.1 before dividing: a
                    // setting of 9 passes 12 to the scaling.
                    float hpDmg = e.m_21233_() * MathUtil.scalingReduceByHundred(AMConfig.AshesWitherDivingAttackHpDamage + (entity.m_7090_() ? Math.max(0.1F, AMConfig.AshesWitherDivingAttackHpDamage) / 3D : 0D));
                    float total = (baseDmg + hpDmg) * entity.difficultyIncrease();
                    entity.applyDamageToLivingTarget(e,src, total,0.3f);
                    Vec3 knock = e.m_20182_().m_82546_(entity.m_20182_()).m_82541_().m_82490_(2.0D);
                    e.m_20256_(e.m_20184_().m_82520_(knock.f_82479_ , 0.5D, knock.f_82481_));
                }
            }
            // diveTarget sits 0.5 below the target, so reaching the target's own height counts as
            // landing even in mid-air.
            if (!hasExploded && (entity.m_20096_() || entity.m_20186_() <= diveTarget.f_82480_ + 0.5D)) {
                if (!entity.m_9236_().f_46443_) {
                    this.onGroundHit();
                }
                // Set on both sides, so the client also stops checking.
                hasExploded = true;
                entity.setIsCharge(false);
            }
        }
        // Phase 4: Trạng thái sau khi rơi (Recovery)
        if (entity.getAttackTick() >= MathUtil.secondToMinecraftGameTicks(2) && entity.getAttackTick() < MathUtil.secondToMinecraftGameTicks(2.5)) {
            // Đảm bảo vụ nổ đã xảy ra (nếu chưa chạm đất kịp thời)
            if (!hasExploded && !entity.m_9236_().f_46443_) {
                this.onGroundHit();
                hasExploded = true;
            }
            entity.m_20334_(0, -0.2D, 0);
            // Áp dụng Slowness cho các thực thể trong vòng 6 block
            AABB area = entity.m_20191_().m_82400_(6.0D);
            List<LivingEntity> victims = entity.m_9236_().m_45976_(LivingEntity.class, area);
            for (LivingEntity e : victims) {
                if (e != entity && !entity.m_7307_(e)) {
                    // Reapplied on every recovery tick: 100 ticks at amplifier 0.
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));
                }
            }
        }
    }

    private void onGroundHit() {
        // Vụ nổ sức mạnh 5.0F
        entity.m_9236_().m_255391_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 5.0F, false, Level.ExplosionInteraction.MOB);
    }
}
