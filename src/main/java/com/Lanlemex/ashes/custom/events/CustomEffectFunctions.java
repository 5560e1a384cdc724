/*
 * Dispatches the effects named in an item's apply-effects tag to their registered CustomEffect
 * handlers. For armor, it folds their results into the final damage, a damage cap, reflected
 * damage and dropped experience. forEachEffect is the shared core: each tag key is parsed as a
 * ResourceLocation and looked up in CustomEffects, and keys with no registered effect are skipped.
 * Each damage method creates a fresh DamageContext per event and lets each armor effect mutate it.
 * It then reads the results back out and writes one final amount to the event.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.api.DamageContext;
import com.Lanlemex.ashes.custom.api.ExperienceContext;
import com.Lanlemex.ashes.custom.init.CustomEffects;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class CustomEffectFunctions {
    @FunctionalInterface
    private interface EffectConsumer {
        /**
         * The event travels through the varargs array, so each lambda casts args[0] back to the
         * event type its caller passed.
         */
        void accept(CustomEffect effect, Object... args);
    }

    private static void forEachEffect(ItemStack stack, EffectConsumer consumer, Object... args) {
        if (stack.m_41619_()) return;

        CompoundTag tag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
        if (tag == null) return;

        // Effects run in the tag's key-set order, which decides the result when several of them
        // change the same amount.
        for (String key : tag.m_128431_()) {
            CustomEffect effect = CustomEffects.get(new ResourceLocation(key));
            if (effect != null) {
                consumer.accept(effect, args);
            }
        }
    }

    public static void applyDamageEffects(LivingEntity victim, LivingHurtEvent event) {
        DamageContext ctx = new DamageContext(event.getAmount());
        float originalDamage = event.getAmount();

        // Only armor-type slots are scanned here. Held items reach onHurt only through the variant
        // without a DamageContext.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = victim.m_6844_(slot);
                if (!stack.m_41619_()) {
                    forEachEffect(stack, (e, a) ->
                            e.onHurt(victim, stack, (LivingHurtEvent) a[0], ctx), event);
                }
            }
        }

        // The factor collected from armor effects is applied once, after all of them have run.
        ctx.damage *= ctx.damageFactor;
        // Floor: a factor at or below 0.0064 (0.08 squared) replaces the result with 0.8% of the
        // original. For example, 50 damage with factor 0.001 becomes 0.4 instead of 0.05.
        if (ctx.damageFactor <= Math.pow(0.08, 2)) {
            ctx.damage = (float) (originalDamage * 0.008);
        }

        // For the two DamageTypes checked here, the armor results are discarded and the original
        // amount stands.
        event.setAmount(event.getSource().m_276093_(DamageTypes.f_268724_) ||
                event.getSource().m_276093_(DamageTypes.f_286979_)
                ? originalDamage : ctx.damage);

        // Reflection is based on the original, unreduced amount: reflect 0.5 on a 12-damage hit
        // sends 6 back.
        if (ctx.reflect > 0.0f && event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // Self-inflicted hits stop here; the event amount has already been set above.
            if (attacker == victim) return;
            float reflectDamage = originalDamage * ctx.reflect;
            // Reflections of 0.01 or less are dropped.
            if (reflectDamage > 0.01f) {
                DamageSource source = event.getEntity().m_269291_()
                        .m_269374_(event.getEntity());

                // The tier depends on reflect. Above 4 sets adaptation-and-armor bypass, and 8 or
                // more also sets bypass-all, whatever the attacker. At 4 or below, only armor
                // bypass is set. Each bypass passed a boolean is false for attackers whose type
                // carries the BOSSES tag.
                if (ctx.reflect > 4.0f) {
                    ((IDamageSource) source).ashes$setBypassesAdaptationAndArmor(
                            !attacker.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)
                    );
                    if (ctx.reflect >= 8.0f) {
                        ((IDamageSource) source).ashes$setBypassesAll(true);
                    }
                } else {
                    ((IDamageSource) source).ashes$setBypassesArmor(
                            !attacker.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)
                    );
                }

                // When the incoming source matches DamageTypes.f_268440_, no damage is sent back,
                // though the source above has already been built and flagged.
                if (!event.getSource().m_276093_(DamageTypes.f_268440_)) {
                    // BOSSES attackers take half the reflection, capped at 20% of their m_21233_
                    // value. For example, 40 reflected against 300 gives min(20, 60) = 20.
                    float finalDamage = attacker.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)
                            ? Math.min(reflectDamage * 0.5f, attacker.m_21233_() * 0.2f)
                            : reflectDamage;
                    attacker.m_6469_(source, finalDamage);
                }
            }
        }
    }

    public static void limitDamageEffects(LivingEntity victim, LivingDamageEvent event) {
        DamageContext ctx = new DamageContext(event.getAmount());
        float originalDamage = event.getAmount();

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = victim.m_6844_(slot);
                if (!stack.m_41619_()) {
                    forEachEffect(stack, (e, a) ->
                            e.onDamage(victim, stack, (LivingDamageEvent) a[0], ctx), event);
                }
            }
        }

        // A limit still at Float.MAX_VALUE is treated as no cap. Otherwise damage above it is
        // clipped, so limit 6 turns 10 into 6.
        if (ctx.limit < Float.MAX_VALUE && ctx.damage > ctx.limit) {
            ctx.damage = ctx.limit;
        }

        event.setAmount(event.getSource().m_276093_(DamageTypes.f_268724_) ||
                event.getSource().m_276093_(DamageTypes.f_286979_)
                ? originalDamage : ctx.damage);
    }

    public static void applyExperienceEffects(Player player, LivingExperienceDropEvent event) {
        ExperienceContext ctx = new ExperienceContext();

        // Unlike the damage paths, every equipment slot is scanned here, hands included.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            if (!stack.m_41619_()) {
                forEachEffect(stack, (e, a) ->
                        e.onExperienceDrop((LivingExperienceDropEvent) a[0], stack, ctx), event);
            }
        }

        int original = event.getDroppedExperience();
        // The multiplier is applied once and the result is truncated toward zero: 7 experience at
        // 1.5 gives 10.
        event.setDroppedExperience((int) (original * ctx.multiplier));
    }

    public static void checkItemForCustomAttack(LivingEntity entity, ItemStack stack, LivingAttackEvent event) {
        // The stack is used as given; an empty one is rejected inside forEachEffect.
        forEachEffect(stack, (e, a) ->
                e.onAttack(entity, stack, (LivingAttackEvent) a[0]), event);
    }

    public static void checkItemForCustomHurt(LivingEntity entity, ItemStack stack, LivingHurtEvent event) {
        forEachEffect(stack, (e, a) ->
                e.onHurt(entity, stack, (LivingHurtEvent) a[0]), event);
    }

    public static void checkItemForCustomEffects(Player player, ItemStack stack) {
        // Tick handlers take no event, so no args are forwarded.
        forEachEffect(stack, (e, a) -> e.onTick(player, stack));
    }
}
