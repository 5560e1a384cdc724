/*
 * Holds the single instance of each custom criterion trigger and registers both with
 * CriteriaTriggers. It also offers ready-made smithing criteria for the "upgrade", "trait" and
 * "nbt_smithing" recipe types, each with the f_285567_ player predicate. Code that fires a trigger
 * should use these same static objects, because they are the ones that were registered.
 */
package com.Lanlemex.ashes.advancements;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.ContextAwarePredicate;

public class ModCriteriaTriggers {
    public static final SmithingTrigger SMITHING = new SmithingTrigger();

    public static final EntityKilledByAnotherEntityTrigger ENTITY_KILLED_BY_ANOTHER = new EntityKilledByAnotherEntityTrigger();
    /**
     * This runs once; registering the same static objects again would reuse their IDs.
     */
    public static void register() {
        CriteriaTriggers.m_10595_(SMITHING);

        CriteriaTriggers.m_10595_(ENTITY_KILLED_BY_ANOTHER);
    }

    /**
     * The string must exactly equal the one later passed to SmithingTrigger.trigger, or the
     * criterion never completes.
     */
    public static Criterion smithingUpgrade() {
        return new Criterion(new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "upgrade"));
    }

    public static Criterion smithingTrait() {
        return new Criterion(new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "trait"));
    }

    public static Criterion smithingNbt() {
        return new Criterion(new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "nbt_smithing"));
    }
}
