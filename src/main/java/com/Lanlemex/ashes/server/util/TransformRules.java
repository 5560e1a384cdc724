/*
 * Keeps a static list of transform rules, filled once when the class is initialized, and looks up
 * the rule for a living entity by its type. For a type with several rules, a rule whose predicate
 * holds wins; otherwise the first-added rule for that type is returned, and null when no rule has
 * that type.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.server.commons.init.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;

public class TransformRules {
    private static final List<TransformRule> RULES = new ArrayList<>();

    static {
        addRule(EntityType.f_20524_, ModEntities.ASHES_SKELETON.get(), 0.2f);
        addRule(EntityType.f_20468_, ModEntities.ASHES_MAGMA_CUBE.get(), 0.18f);
        addRule(EntityType.f_20499_, ModEntities.ASHES_WOLF.get(), 0.15f);
        addRule(EntityType.f_20491_, ModEntities.ASHES_ALLAY.get(), 0.4f);

        addRule(EntityType.f_20558_, ModEntities.ASHES_CREEPER.get(), 0.05f);
        addRule(EntityType.f_20496_, ModEntities.ASHES_WITHER.get(), 0.01f);
        // Second rule for the same source type as the 0.15 rule: a Wolf whose m_21824_() is true
        // gets this rule, while any other entity of that type falls back to the 0.15 rule added
        // earlier.
        addConditionalRule(EntityType.f_20499_, ModEntities.ASHES_WOLF.get(),
            entity -> entity instanceof Wolf && ((Wolf)entity).m_21824_());
    }

    private static void addRule(EntityType<?> source, EntityType<?> target, float chance) {
        RULES.add(new TransformRule(source, target, chance));
    }

    private static void addConditionalRule(
        EntityType<?> source,
        EntityType<?> target,
        Predicate<LivingEntity> condition
    ) {
        RULES.add(TransformRule.conditionalRule(source, target, condition));
    }

    private static void addForcedRule(EntityType<?> source, EntityType<?> target) {
        RULES.add(TransformRule.forcedRule(source, target));
    }

    public static TransformRule getMatchingRule(LivingEntity entity) {
        EntityType<?> type = entity.m_6095_();
        TransformRule fallback = null;
        for (TransformRule rule : RULES) {
            // Rules of other types are skipped; a type-matching rule that fails its predicate is
            // kept as fallback only if no earlier one was.
            if (rule.getSourceType() == type) {
                if (rule.matchesSpecialCondition(entity)) {
                    return rule;
                } else if (fallback == null) {
                    fallback = rule;
                }
            }
        }
        return fallback;
    }

    public static boolean shouldForceTransform(LivingEntity entity, TransformRule rule) {
        // With the current list only the conditional Wolf rule can make this true, since every
        // other rule has no predicate.
        return rule != null && rule.matchesSpecialCondition(entity);
    }
}
