/*
 * Describes one animation an entity may start, and the follow-up animations that may chain from
 * it. A Builder collects the animation, a start condition, priority, cooldown, callback and
 * weighted combo entries, and build() turns them into a rule. canExecute allows a fresh start only
 * when the entity has no current animation. getNextAnimation runs only while this rule's own
 * animation plays and the trigger tick is reached, filters the combo entries by their own checks
 * and picks one by weighted random. Each ComboEntry points to another rule, and the caller then
 * uses that rule's animation and cooldown.
 */
package com.Lanlemex.simpleAnimLib.server.manager;

import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.Lanlemex.simpleAnimLib.server.manager.condition.AnimCondition;
import com.Lanlemex.simpleAnimLib.server.manager.condition.AnimConditions;
import com.Lanlemex.simpleAnimLib.server.manager.cooldown.Cooldown;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class AnimRule<T extends Mob & SimpleAnimEntity> {
   private final Animation animation;
   private final AnimCondition<T> condition;
   private final int priority;
   private final Cooldown cooldown;
   private final Consumer<T> onExecute;
   /**
    * Combo entries in the order nextAnim added them; the builder's list is kept by reference, and
    * that order lays out the segments of the weighted draw.
    */
   private final List<AnimRule.ComboEntry<T>> animations;
   /**
    * Animation tick from which combos may fire; the builder default is -1, and build() rejects any
    * negative value once combos exist.
    */
   private final int triggerTick;

   private AnimRule(AnimRule.Builder<T> builder) {
      this.animation = builder.animation;
      this.condition = builder.condition;
      this.priority = builder.priority;
      this.cooldown = builder.cooldown;
      this.onExecute = builder.onExecute;
      this.animations = builder.combos;
      this.triggerTick = builder.triggerTick;
   }

   public Animation getAnimation() {
      return this.animation;
   }

   public int getPriority() {
      return this.priority;
   }

   public Cooldown getCooldown() {
      return this.cooldown;
   }

   public Consumer<T> getOnExecute() {
      return this.onExecute;
   }

   public int getTriggerTick() {
      return this.triggerTick;
   }

   /**
    * Starts only from idle, so a rule never interrupts a running animation here; cooldown is not
    * checked here, and the controller tests it separately.
    */
   public boolean canExecute(T entity, LivingEntity target) {
      if (((SimpleAnimEntity)entity).getCurrentAnimation() != SimpleAnimEntity.NO_ANIMATION) {
         return false;
      } else {
         return this.condition.test(entity, target);
      }
   }

   /**
    * Called each tick while this rule's animation plays; every call with usable entries draws
    * again, so the result can differ between ticks.
    */
   public Optional<AnimRule.ComboEntry<T>> getNextAnimation(T entity, LivingEntity target) {
      if (((SimpleAnimEntity)entity).getCurrentAnimation() != this.animation) {
         return Optional.empty();
      } else if (((SimpleAnimEntity)entity).getAnimationTick() < this.triggerTick) {
         return Optional.empty();
      } else {
         // Entries whose own condition or ratio check fails are dropped before the weights are
         // summed, so their weight does not dilute the others.
         List<AnimRule.ComboEntry<T>> available = this.animations.stream().filter((entry) -> {
            return entry.canUse(entity, target);
         }).toList();
         if (available.isEmpty()) {
            return Optional.empty();
         } else {
            double total = available.stream().mapToDouble((e) -> {
               return e.weight;
            }).sum();
            // Weighted random pick among the usable combo entries
            double r = Math.random() * total;
            // Each entry covers the span from the previous cum to cum plus its weight; with
            // weights 1 and 3 the total is 4, and r = 2.5 passes the first entry (cum 1) and stops
            // at the second (cum 4).
            double cum = 0.0D;
            Iterator<AnimRule.ComboEntry<T>> iterator = available.iterator();

            AnimRule.ComboEntry<T> c;
            do {
               // Reached only when r is not below the final cum, and then no entry is returned.
               if (!iterator.hasNext()) {
                  return Optional.empty();
               }

               c = iterator.next();
               cum += c.weight;
            } while(r >= cum);

            return Optional.of(c);
         }
      }
   }

   /**
    * A follow-up link: the rule to chain to, plus its own condition, draw weight and ratio
    * ceiling.
    */
   public static class ComboEntry<T extends Mob & SimpleAnimEntity> {
      final AnimRule<T> rule;
      final AnimCondition<T> condition;
      final double weight;
      final double hpThreshold;

      ComboEntry(AnimRule<T> rule, AnimCondition<T> condition, double weight, double hpThreshold) {
         this.rule = rule;
         this.condition = condition;
         this.weight = weight;
         this.hpThreshold = hpThreshold;
      }

      boolean canUse(T entity, LivingEntity target) {
         // The ratio m_21223_ / m_21233_ must not exceed hpThreshold; the default 1.0 admits any
         // ratio up to 1, while 0.5 limits the entry to ratios of 0.5 or less.
         if ((double)(entity.m_21223_() / entity.m_21233_()) > this.hpThreshold) {
            return false;
         } else {
            return this.condition.test(entity, target);
         }
      }
   }

   public static class Builder<T extends Mob & SimpleAnimEntity> {
      private final Animation animation;
      /**
       * Defaults: an always-true condition, priority 0, no cooldown and no callback.
       */
      private AnimCondition<T> condition = AnimConditions.always();
      private int priority = 0;
      private Cooldown cooldown = null;
      private Consumer<T> onExecute = null;
      private final List<AnimRule.ComboEntry<T>> combos = new ArrayList();
      private int triggerTick = -1;

      public Builder(Animation animation) {
         this.animation = animation;
      }

      public AnimRule.Builder<T> condition(AnimCondition<T> condition) {
         this.condition = condition;
         return this;
      }

      public AnimRule.Builder<T> priority(int priority) {
         this.priority = priority;
         return this;
      }

      public AnimRule.Builder<T> cooldown(Cooldown cooldown) {
         this.cooldown = cooldown;
         return this;
      }

      public AnimRule.Builder<T> onExecute(Consumer<T> onExecute) {
         this.onExecute = onExecute;
         return this;
      }

      /**
       * Every shorter nextAnim overload fills missing arguments with an always-true condition,
       * weight 1.0 and hpThreshold 1.0, then calls the four-argument form.
       */
      public AnimRule.Builder<T> nextAnim(AnimRule<T> rule) {
         return this.nextAnim(rule, AnimConditions.always(), 1.0D, 1.0D);
      }

      public AnimRule.Builder<T> nextAnim(AnimRule<T> rule, AnimCondition<T> condition) {
         return this.nextAnim(rule, condition, 1.0D, 1.0D);
      }

      public AnimRule.Builder<T> nextAnim(AnimRule<T> rule, AnimCondition<T> condition, double weight) {
         return this.nextAnim(rule, condition, weight, 1.0D);
      }

      public AnimRule.Builder<T> nextAnim(AnimRule<T> rule, double weight) {
         return this.nextAnim(rule, AnimConditions.always(), weight, 1.0D);
      }

      public AnimRule.Builder<T> nextAnim(AnimRule<T> rule, double weight, double hpThreshold) {
         return this.nextAnim(rule, AnimConditions.always(), weight, hpThreshold);
      }

      public AnimRule.Builder<T> nextAnim(AnimRule<T> rule, AnimCondition<T> condition, double weight, double hpThreshold) {
         this.combos.add(new AnimRule.ComboEntry(rule, condition, weight, hpThreshold));
         return this;
      }

      public AnimRule.Builder<T> triggerTick(int tick) {
         this.triggerTick = tick;
         return this;
      }

      public AnimRule<T> build() {
         // A combo rule needs a non-negative trigger tick because getNextAnimation compares the
         // animation tick against it; rules without combos may keep -1.
         if (this.triggerTick < 0 && !this.combos.isEmpty()) {
            throw new IllegalStateException("Combo rules require triggerTick");
         } else {
            return new AnimRule(this);
         }
      }
   }
}
