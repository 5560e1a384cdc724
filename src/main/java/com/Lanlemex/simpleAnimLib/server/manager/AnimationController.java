/*
 * Picks and plays animations for one entity from a list of AnimRule objects kept in descending
 * priority order. tick() is meant to run once per game tick. It advances a private counter that
 * serves as the cooldown clock and checks the target and the global condition. When the entity is
 * idle it starts the first ready rule; while an animation plays it starts a ready combo follow-up
 * instead. Cooldown end ticks are stored per Animation in cooldownMap, so rules sharing an
 * Animation share one cooldown.
 */
package com.Lanlemex.simpleAnimLib.server.manager;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.manager.cooldown.Cooldown;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class AnimationController<T extends Mob & SimpleAnimEntity> {
   private final List<AnimRule<T>> rules = new ArrayList();
   private Predicate<T> globalCondition = (e) -> {
      return true;
   };
   private final Map<Animation, Long> cooldownMap = new HashMap();
   private long currentTick = 0L;

   public AnimationController<T> add(AnimRule<T> rule) {
      this.rules.add(rule);
      // Re-sorted on every add so the highest priority comes first; ties keep insertion order
      // because ArrayList sorting is stable.
      this.rules.sort(Comparator.<AnimRule<T>>comparingInt(AnimRule::getPriority).reversed());
      return this;
   }

   @SafeVarargs
   public final AnimationController<T> add(AnimRule<T>... rules) {
      this.rules.addAll(Arrays.asList(rules));
      this.rules.sort(Comparator.comparingInt((r) -> {
         return -r.getPriority();
      }));
      return this;
   }

   public AnimationController<T> globalCondition(Predicate<T> condition) {
      this.globalCondition = condition;
      return this;
   }

   public void tick(T entity) {
      // Counted before any early return, so cooldowns keep running even when there is no valid
      // target.
      ++this.currentTick;
      LivingEntity target = entity.m_5448_();
      if (target != null && target.m_6084_() && entity.m_6779_(target)) {
         if (!this.globalCondition.test(entity)) {
            return;
         }

         Optional action;
         if (((SimpleAnimEntity)entity).getCurrentAnimation() != SimpleAnimEntity.NO_ANIMATION) {
            // While an animation plays, only combo follow-ups can start
            Iterator iterator = this.rules.iterator();

            while(iterator.hasNext()) {
               AnimRule<T> rule = (AnimRule)iterator.next();
               action = rule.getNextAnimation(entity, target);
               if (action.isPresent()) {
                  AnimRule next = ((AnimRule.ComboEntry)action.get()).rule;
                  // Only a rule whose animation is the one playing can return an entry; if the
                  // drawn entry's rule is still on cooldown, the next rule in priority order is
                  // tried without a new draw for this one.
                  if (this.isReady(next.getAnimation(), next.getCooldown())) {
                     // The follow-up's own canExecute is skipped, since it would fail while the
                     // current animation is still set.
                     this.executeRule(next, entity);
                     return;
                  }
               }
            }
         } else {
            Iterator iterator = this.rules.iterator();

            while(iterator.hasNext()) {
               AnimRule<T> rule = (AnimRule)iterator.next();
               // The first rule in priority order that is off cooldown and passes canExecute wins,
               // and the rules after it are not evaluated.
               if (this.isReady(rule.getAnimation(), rule.getCooldown()) && rule.canExecute(entity, target)) {
                  this.executeRule(rule, entity);
                  return;
               }
            }
         }

      }
   }

   private boolean isReady(Animation anim, Cooldown cooldown) {
      if (cooldown == null) {
         return true;
      } else {
         // Expired entries are removed here rather than on a timer; a rule with a null cooldown
         // ignores any entry left by another rule for the same Animation.
         Long end = this.cooldownMap.get(anim);
         if (end == null) {
            return true;
         } else if (this.currentTick >= end) {
            this.cooldownMap.remove(anim);
            return true;
         } else {
            return false;
         }
      }
   }

   private void executeRule(AnimRule<T> rule, T entity) {
      ((SimpleAnimEntity)entity).play(rule.getAnimation());
      if (rule.getOnExecute() != null) {
         rule.getOnExecute().accept(entity);
      }

      // Read after play and onExecute; a duration of 0 or less stores nothing, while a duration of
      // 40 at tick 100 makes the animation ready again at tick 140.
      Cooldown cd = rule.getCooldown();
      if (cd != null) {
         int duration = cd.get(entity);
         if (duration > 0) {
            this.cooldownMap.put(rule.getAnimation(), this.currentTick + (long)duration);
         }
      }

   }

   public void resetCooldown(Animation anim) {
      this.cooldownMap.remove(anim);
   }

   public void clearCooldowns() {
      this.cooldownMap.clear();
   }
}
