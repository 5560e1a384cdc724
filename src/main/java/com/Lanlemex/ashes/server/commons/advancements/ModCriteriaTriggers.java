/*
 * Holds one shared instance of each custom criterion trigger and registers them with
 * CriteriaTriggers. It also builds SmithingTrigger criteria for three fixed recipe-type strings.
 */
package com.Lanlemex.ashes.server.commons.advancements;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.ContextAwarePredicate;

public class ModCriteriaTriggers {
    public static final SmithingTrigger SMITHING = new SmithingTrigger();
    public static final EntityKilledByAnotherEntityTrigger ENTITY_KILLED_BY_ANOTHER = new EntityKilledByAnotherEntityTrigger();
    public static final MaulMultiKillTrigger MAUL_MULTI_KILL_TRIGGER = new MaulMultiKillTrigger();

    /**
     * Code that calls trigger on these fields depends on these same objects being the ones
     * registered here.
     */
    public static void register() {
        CriteriaTriggers.m_10595_(SMITHING);
        CriteriaTriggers.m_10595_(ENTITY_KILLED_BY_ANOTHER);
        CriteriaTriggers.m_10595_(MAUL_MULTI_KILL_TRIGGER);
    }

    public static Criterion smithingUpgrade() {
        // The string must equal the one later passed to SmithingTrigger.trigger exactly, since
        // matching uses String.equals.
        return new Criterion(new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "upgrade"));
    }

    public static Criterion smithingTrait() {
        return new Criterion(new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "trait"));
    }

    public static Criterion smithingNbt() {
        return new Criterion(new SmithingTrigger.TriggerInstance(ContextAwarePredicate.f_285567_, "nbt_smithing"));
    }


}
