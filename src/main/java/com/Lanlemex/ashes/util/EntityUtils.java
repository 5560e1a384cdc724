/*
 * Groups static helpers into nested classes: damage-source tag checks, a check for players where
 * m_7500_ or m_5833_ holds, and angle math that decides whether a target lies in an arc in front
 * of or behind an entity. equalRelativeAngle tests its bounds against getTargetRelativeAngle,
 * whose result lies in [-180, 180].
 */
package com.Lanlemex.ashes.util;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

public class EntityUtils
{
    public static class getDamageSource {
        /**
         * <p>Check if damage is of projectile type</p>
         * @param source the source of damage
         * @return true if damage is from projectile
         */
        public static boolean isProjectile(DamageSource source) {
            // Counts as projectile damage when the direct entity m_7640_() is a Projectile or when
            // the source carries the tag, so tagged damage without a projectile entity still
            // qualifies.
            Entity entity = source.m_7640_();
            return (entity instanceof Projectile) || (source.m_269533_(DamageTypeTags.f_268524_));
        }

        /**
         * <p>Check if damage is of fire type</p>
         * @param source the source of damage
         * @return true if fire damage
         */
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

    public static class playerSetting {
        /**
         * Both overloads share one body: true for any Player where m_7500_() or m_5833_() holds.
         */
        public static boolean isSpecialModePlayer(Entity entity) {
            return (entity instanceof Player player) && (player.m_7500_() || player.m_5833_());
        }
        public static boolean isSpecialModePlayer(LivingEntity entity) {
            return (entity instanceof Player player) && (player.m_7500_() || player.m_5833_());
        }
    }

    public static class arc {
        /**
         * Both angles are shifted into [0, 360), because Java's % keeps the sign. The difference
         * is then wrapped, so it lies in [-180, 180].
         */
        public static float getTargetRelativeAngle(LivingEntity entity, Vec3 target) {
            // 计算目标相对于实体朝向的角度
            float entityHitA = (float) (((Math.atan2(target.m_7094_() - entity.m_20189_(), target.m_7096_() - entity.m_20185_()) * (180 / Math.PI)) - 90.0F) % 360.0F);

            // 标准化实体的朝向到 0 - 360 度范围内
            float entityAttackA = (entity.f_20883_) % 360.0F;
            if (entityHitA < 0.0F) {
                entityHitA += 360.0F;
            }
            if (entityAttackA < 0.0F) {
                entityAttackA += 360.0F;
            }

            // 计算目标相对于实体朝向的角度差
            float diff = entityHitA - entityAttackA;
            // Example: a target one block along +z gives atan2(1, 0) = 90 degrees, minus 90 is 0;
            // with f_20883_ at 350 the difference is 0 - 350 = -350, wrapped here to 10.
            if (diff > 180.0F) {
                diff -= 360.0F;
            } else if (diff < -180.0F) {
                diff += 360.0F;
            }
            return diff;
        }

        public static float getTargetRelativeAngle(LivingEntity entity, LivingEntity target) {
            return getTargetRelativeAngle(entity, target.m_20182_());
        }

        /**
         * With attackAR the target must be near directly behind: arc 60 accepts r <= -150 or r >=
         * 150, because r never leaves [-180, 180]. Otherwise the front window is arc / 1.5 on each
         * side, so arc 60 accepts r in [-40, 40], an 80 degree span.
         */
        public static boolean equalRelativeAngle(LivingEntity entity, Vec3 target, float arc, boolean attackAR) {
            float r = getTargetRelativeAngle(entity, target);
            if (attackAR) return     ((r <= -180.0f + arc / 2) && (r >= -180.0f - arc / 2)) ||
                        ((r >= 180.0f - arc / 2) && (r <= 180.0f + arc / 2));
            else return  r <= arc / 1.5f && r >= -arc / 1.5f;
        }

        public static boolean equalRelativeAngle(LivingEntity entity, Vec3 target, float arc) {
            return equalRelativeAngle(entity, target, arc, false);
        }
    }
}
