/*
 * Holds one immutable mapping from a source entity type to a target type, with a base chance and
 * an optional predicate that can single out specific entities.
 */
package com.Lanlemex.ashes.server.util;

import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class TransformRule {
    private final EntityType<?> sourceType;
    private final EntityType<?> targetType;
    private final float baseChance;
    /**
     * May be null; a null predicate makes matchesSpecialCondition return false.
     */
    private final Predicate<LivingEntity> specialCondition;

    public TransformRule(EntityType<?> sourceType, EntityType<?> targetType, float baseChance) {
        this(sourceType, targetType, baseChance, null);
    }

    public TransformRule(EntityType<?> sourceType, EntityType<?> targetType,
                         float baseChance, Predicate<LivingEntity> specialCondition) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.baseChance = baseChance;
        this.specialCondition = specialCondition;
    }

    public EntityType<?> getSourceType() {
        return sourceType;
    }

    public EntityType<?> getTargetType() {
        return targetType;
    }

    public float getBaseChance() {
        return baseChance;
    }

    /**
     * False when no predicate is set, otherwise the predicate's own verdict for this entity.
     */
    public boolean matchesSpecialCondition(LivingEntity entity) {
        return specialCondition != null && specialCondition.test(entity);
    }

    /**
     * Chance 1.0 with no predicate, so matchesSpecialCondition is false for every entity under
     * this rule.
     */
    public static TransformRule forcedRule(EntityType<?> source, EntityType<?> target) {
        return new TransformRule(source, target, 1.0f, null);
    }

    public static TransformRule conditionalRule(
        EntityType<?> source,
        EntityType<?> target,
        Predicate<LivingEntity> condition
    ) {
        // Also fixes the chance at 1.0; the predicate decides whether an entity matches specially.
        return new TransformRule(source, target, 1.0f, condition);
    }
}
