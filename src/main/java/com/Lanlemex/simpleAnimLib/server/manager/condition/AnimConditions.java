/*
 * Factory methods that return AnimCondition lambdas, both combinators and single checks, for use
 * in AnimRule builders. Each test of a returned condition looks at the entity and target as they
 * are at that moment. Most checks return false on a null target, while healthBelow, chance and
 * always ignore the target.
 */
package com.Lanlemex.simpleAnimLib.server.manager.condition;

import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public final class AnimConditions {
   @SafeVarargs
   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> and(AnimCondition<T>... conditions) {
      return (e, t) -> {
         AnimCondition<T>[] array = conditions;
         int length = array.length;

         for(int i = 0; i < length; ++i) {
            AnimCondition<T> c = array[i];
            if (!c.test(e, t)) {
               return false;
            }
         }

         return true;
      };
   }

   @SafeVarargs
   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> or(AnimCondition<T>... conditions) {
      return (e, t) -> {
         AnimCondition<T>[] array = conditions;
         int length = array.length;

         for(int i = 0; i < length; ++i) {
            AnimCondition<T> c = array[i];
            if (c.test(e, t)) {
               return true;
            }
         }

         return false;
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> not(AnimCondition<T> condition) {
      return (e, t) -> {
         return !condition.test(e, t);
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> heightDiff(double max) {
      return (entity, target) -> {
         if (target == null) {
            return false;
         } else {
            // Inclusive: a gap in m_20186_ exactly equal to max still passes.
            return Math.abs(entity.m_20186_() - target.m_20186_()) <= max;
         }
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> angleRange(float min, float max) {
      return (entity, target) -> {
         if (target == null) {
            return false;
         } else {
            // Both bounds are inclusive; the angle's units and sign come from EntityUtils.arc, so
            // min and max must follow the same convention.
            float angle = EntityUtils.arc.getTargetRelativeAngle(entity, target);
            return angle >= min && angle <= max;
         }
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> distance(double min, double max) {
      // The same bounds, with no wider range when isCloser holds.
      return distanceRange(min, max, max);
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> distanceRange(double min, double max, double forecastMax) {
      return (entity, target) -> {
         if (target == null) {
            return false;
         } else {
            double maxRange = max;
            // forecastMax replaces max while isCloser holds, so a larger forecastMax accepts a
            // farther target in that case.
            if (isCloser(entity, target)) {
               maxRange = forecastMax;
            }

            float width = target.m_20205_() / 2.0F;
            // The gap minus half the target's m_20205_, floored at 0, then squared. The bounds are
            // squared to match, so min 2 and max 5 accept values from 4 to 25.
            double distance = Math.pow(Math.max(Math.sqrt(entity.m_20280_(target)) - (double)width, 0.0D), 2);
            return distance >= min * min && distance <= maxRange * maxRange;
         }
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> hasLineOfSight() {
      return (e, t) -> {
         return t != null && e.m_21574_().m_148306_(t);
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> healthBelow(float pct) {
      return (e, t) -> {
         // Strict: a ratio equal to pct fails, so healthBelow(1.0f) fails at a ratio of exactly 1.
         return (double)(e.m_21223_() / e.m_21233_()) < (double)pct;
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> targetHealthBelow(float pct) {
      return (e, t) -> {
         return t != null && (double)(t.m_21223_() / t.m_21233_()) < (double)pct;
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> chance(float prob) {
      return (e, t) -> {
         // Draws a new value on every test, so the same rule can pass on one tick and fail on the
         // next.
         return (double)e.m_217043_().m_188501_() < (double)prob;
      };
   }

   public static <T extends Mob & SimpleAnimEntity> AnimCondition<T> always() {
      return (e, t) -> {
         return true;
      };
   }

   // True when the target is moving towards the entity fast enough
   private static boolean isCloser(LivingEntity entity, LivingEntity target) {
      Vec3 betweenEntitiesVec = entity.m_20182_().m_82546_(target.m_20182_());
      // Needs both a positive m_82526_ of the target's m_20184_ with betweenEntitiesVec, and an
      // m_82556_ of m_20184_ above 0.015.
      return target.m_20184_().m_82526_(betweenEntitiesVec) > 0.0D && target.m_20184_().m_82556_() > 0.015D;
   }
}
