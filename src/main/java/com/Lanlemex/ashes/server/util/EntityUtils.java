/*
 * Collects static helpers for combat and movement logic: damage-source classification, creative or
 * spectator checks, range and height tests between a mob and its target, relative-angle tests, and
 * geometry for pounce and summon positions. The range tests measure to the edge of the target's
 * bounding box by subtracting half its width. distanceRange widens its upper bound when the target
 * is moving toward the entity. transferEntityHealth changes health and anchorVec sets velocity,
 * while the other helpers only read state.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.server.commons.entity.types.base.AbstractBossMonster;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class EntityUtils {
    public static class getDamageSource {
        public static boolean isProjectile(DamageSource source) {
            // A source counts as a projectile either when its direct entity is a Projectile or
            // when its type carries the projectile tag, so tagged damage without an entity still
            // matches.
            Entity entity = source.m_7640_();
            return (entity instanceof Projectile) || source.m_269533_(DamageTypeTags.f_268524_);
        }

        public static boolean isFire(DamageSource source) {
            return source.m_269533_(DamageTypeTags.f_268745_);
        }

        public static boolean isSonicBoom(DamageSource source) {
            return source.m_276093_(DamageTypes.f_268679_);
        }

        public static boolean isBypassesInvulnerable(DamageSource source) {
            return source.m_269533_(DamageTypeTags.f_268738_);
        }
    }
    public static class entitySetting {
        //逻辑判断
        public static boolean isSpecialModePlayer(Entity entity) {
            // True only for a Player in creative or spectator mode; any other entity, including
            // null, gives false.
            return entity instanceof Player player && (player.m_7500_() || player.m_5833_());
        }

        /**
         * LivingEntity overload with the same rule, chosen at compile time for LivingEntity
         * arguments.
         */
        public static boolean isSpecialModePlayer(LivingEntity entity) {
            return entity instanceof Player player && (player.m_7500_() || player.m_5833_());
        }

        public static boolean heightDiff(LivingEntity entity, Entity target, float max) {
            if (target == null) { return false; }
            // Compares only Y coordinates: a target 3 blocks below passes with max 3 and fails
            // with max 2.9.
            return Math.abs(entity.m_20186_() - target.m_20186_()) <= max;
        }

        public static boolean heightDiff(LivingEntity entity, LivingEntity target, float max) {
            if (target == null) { return false; }
            return Math.abs(entity.m_20186_() - target.m_20186_()) <= max;
        }

        //距离，返回逻辑值
        public static boolean distance(LivingEntity entity, LivingEntity target, double min, double max) {
            // Passing max as forecastMax means an approaching target gets no wider range.
            return distanceRange(entity, target, min, max, max);
        }

        private static boolean isCloser(LivingEntity entity, LivingEntity target){
            Vec3 betweenEntitiesVec = entity.m_20182_().m_82546_(target.m_20182_());
            // A positive dot product of the target's velocity with the vector from target to
            // entity means the target moves toward the entity; the squared-speed floor of 0.015
            // ignores near-still targets.
            return target.m_20184_().m_82526_(betweenEntitiesVec) > 0 && target.m_20184_().m_82556_() > 0.015;
        }

        public static boolean distanceRange(LivingEntity entity, LivingEntity target, double min, double max, double forecastMax) {
            if (target == null) { return false; }
            double maxRange = max;
            // An approaching target is tested against forecastMax instead of max.
            if (isCloser(entity, target)) maxRange = forecastMax;
            float width = target.m_20205_()/2;
            // The half-width is subtracted from the gap, then squared. With a gap of 3 and
            // width 1, the result is (3 - 0.5)² = 6.25, checked against min² and max².
            double distance = Math.pow(Math.max(Math.sqrt(entity.m_20280_(target)) - width, 0), 2);
            // Both bounds are compared squared, so min and max are plain distances; with min 2 and
            // max 3, the 6.25 above passes because 4 ≤ 6.25 ≤ 9.
            return distance >= min * min && distance <= maxRange * maxRange;
        }
        public static boolean distanceRangeV2(LivingEntity entity, LivingEntity target, double height, double minDist, double maxDist, boolean mustParallel) {
            if (target == null) { return false; }
            // With mustParallel, an entity standing more than height above the target fails at
            // once; an entity below the target is not rejected here.
            if (entity.m_20186_() - target.m_20186_() > height && mustParallel) return false;
            float width = target.m_20205_()/2;
            double dx = entity.m_20185_() - target.m_20185_();
            double dz = entity.m_20189_() - target.m_20189_();
            double horDis = Math.sqrt(dx * dx + dz * dz);
            // This is the horizontal gap to the target's edge, clamped at 0 when the entity is
            // within the half-width.
            double distance = Math.max(horDis - width, 0);
            double heightDiff = Math.abs(entity.m_20186_() - target.m_20186_());
            //相对位..置在同一y平面
            if (distance >= heightDiff){
                return distance >= minDist && distance <= maxDist;
            }
            //相对位..置不在同一y平面
            return heightDiff <= height;
        }

        //目标是否正在靠近
        public static boolean TargetCloser(LivingEntity entity, LivingEntity target){
            Vec3 betweenEntitiesVec = entity.m_20182_().m_82546_(target.m_20182_());
            return target.m_20184_().m_82526_(betweenEntitiesVec) > 0 && target.m_20184_().m_82556_() > 0.015;
        }
        //向量
        /** 清除水平速度，保留竖直速度 */
        public static void anchorVec(LivingEntity entity) {
            entity.m_20334_(0, entity.m_20184_().f_82480_, 0);
        }
        /**
         * When the attacker's health is at or below condLine of its maximum, the health it is
         * missing is taken from the target and the target's former health is given to the
         * attacker. Example: with max 20, current 8 and condLine 0.5, 8 ≤ 10 holds, so 12 is
         * removed from a 30-health target, leaving 18, and the attacker's health is set with 8 +
         * 30 = 38.
         */
        public static boolean transferEntityHealth(LivingEntity target, LivingEntity attacker, float condLine) {
            float targetCurHp = target.m_21223_();
            float attackMaxHp = attacker.m_21233_();
            float attackerCurHp = attacker.m_21223_();
            if (attackerCurHp <= attackMaxHp * condLine){
                // A boss takes the missing amount through setErosion instead of a direct health
                // change.
                if (target instanceof AbstractBossMonster bossMonster) {
                    bossMonster.setErosion(attackMaxHp - attackerCurHp);
                } else {
                    target.m_21153_(targetCurHp - (attackMaxHp - attackerCurHp));
                }
                // Uses the target health read before the reduction, so the attacker gains the full
                // earlier value.
                attacker.m_21153_(attackerCurHp + targetCurHp);
                return true;
            }
            return false;
        }
    }
    //角度
    public static class arc {
        public static float getTargetRelativeAngle(LivingEntity entity, Vec3 vec) {
            //获得目标方位角
            float entityHitA = (float)((Math.atan2(
                    vec.m_7094_() - entity.m_20189_(),
                    vec.m_7096_() - entity.m_20185_()) * 57.29577951308232 - 90
            ) % 360);
            //获取人体朝向
            float entityAttackA = entity.f_20883_ % 360;
            //矫正坐标
            if (entityHitA < 0) entityHitA += 360;
            // Both angles are shifted into 0 to 360; the difference is then wrapped into -180 to 180.
            if (entityAttackA < 0) entityAttackA += 360;
            //返回数值
            float diff = entityHitA - entityAttackA;
            // Example: bearing 270 with body yaw 0 gives 270, wrapped to -90; bearing 10 with yaw
            // 350 gives -340, wrapped to 20.
            if (diff > 180) diff -= 360;
            else if (diff < -180) diff += 360;
            return diff;
        }
        public static float getTargetRelativeAngle(LivingEntity entity, LivingEntity target) {
            return getTargetRelativeAngle(entity, target.m_20182_());
        }

        /** 等价性判断。inverse 为真时判断背后方向 */
        public static boolean equalRelativeAngle(LivingEntity entity, Vec3 vec, float arc, boolean inverse) {
            float r = getTargetRelativeAngle(entity, vec);
            // Since r lies between -180 and 180, this keeps angles within arc/2 of ±180; arc 60
            // accepts r ≤ -150 or r ≥ 150.
            if (inverse){
                return (r <= -180 + arc/2 && r >= -180 - arc/2) || (r >= 180 - arc/2  && r <= 180 + arc/2);
            }
            // In front the half-width is arc/1.5, so arc 90 accepts r from -60 to 60.
            return r <= (arc / 1.5F) && r >= -(arc / 1.5F);
        }
        public static boolean equalRelativeAngle(LivingEntity entity, Vec3 vec, float arc) {
            return equalRelativeAngle(entity, vec, arc, false);
        }
    }
    //角度向量
    public static class vec3 {
        public static Vec3 getBodyAngle(LivingEntity entity){
            return MathUtil.calculateViewVector(0,entity.f_20883_);
        }

        public static Vec3 findPounceTargetPoint(Entity attacker, Entity target, double overshoot) {
            double vx = target.m_20185_() - attacker.m_20185_();
            double vz = target.m_20189_() - attacker.m_20189_();
            // Returns a point on the horizontal line from the attacker through the target,
            // overshoot blocks past it, at the target's Y. Example: for a target offset (3, 4)
            // with overshoot 1, the distance is 5 and the point lies at X 3.6, Z 4.8 relative to
            // the attacker.
            float angle = (float) Math.atan2(vz, vx);//得出向量角度

            double distance = Mth.m_14116_((float) (vx * vx + vz * vz));
            double dx = (double) Mth.m_14089_(angle) * (distance + overshoot);
            double dz = (double) Mth.m_14031_(angle) * (distance + overshoot);
            return new Vec3(attacker.m_20185_() + dx, target.m_20186_(), attacker.m_20189_() + dz);
        }

        public static Vec3 checkSummonEntityPoint(LivingEntity summoner, double pX, double pZ, double pMinY, double pMaxY) {
            Vec3 summonPoint = checkSummonEntityPointNullable(summoner.m_9236_(), pX, pZ, pMinY, pMaxY);
            // When no support is found or the level is client-side, the fallback is the bottom of
            // the search range at pMinY.
            return summonPoint == null ? new Vec3(pX, pMinY, pZ) : summonPoint;
        }

        @Nullable
        public static Vec3 checkSummonEntityPointNullable(Level level, double pX, double pZ, double pMinY, double pMaxY) {
            // Client levels get null, and the ServerLevel cast below relies on this check.
            if (level.f_46443_) {
                return null;
            }

            BlockPos blockpos = BlockPos.m_274561_(pX, pMaxY, pZ);
            boolean foundSupport = false;
            double surfaceOffset = 0.0D;

            ServerLevel serverLevel = (ServerLevel) level;
            do {
                BlockPos blockpos1 = blockpos.m_7495_();
                BlockState blockstate = serverLevel.m_8055_(blockpos1);
                // The scan descends from pMaxY and stops at the first position whose block below
                // has a sturdy top face.
                if (blockstate.m_60783_(serverLevel, blockpos1, Direction.UP)) {
                    // If that position holds a non-air block, the top of its collision shape is
                    // added, for example 0.5 for a bottom slab, so the result sits on its surface.
                    if (!serverLevel.m_46859_(blockpos)) {
                        BlockState targetState = serverLevel.m_8055_(blockpos);
                        VoxelShape voxelShape = targetState.m_60812_(serverLevel, blockpos);
                        if (!voxelShape.m_83281_()) {
                            surfaceOffset = voxelShape.m_83297_(Direction.Axis.Y);
                        }
                    }

                    foundSupport = true;
                    break;
                }

                // The loop runs while Y ≥ floor(pMinY) - 1, so one block under pMinY is also
                // checked; with pMinY 64.3 and pMaxY 70, positions 70 down to 63 are tried.
                blockpos = blockpos.m_7495_();
            } while (blockpos.m_123342_() >= Mth.m_14107_(pMinY) - 1);

            return foundSupport ? new Vec3(pX, (double) blockpos.m_123342_() + surfaceOffset, pZ) : null;
        }
    }
}
