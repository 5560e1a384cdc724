// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/**
 * No method fires it, unlike Minecraft's, which fires when a player summons an entity.
 */
public class SummonedEntityTrigger extends VanillaCriterionTrigger<SummonedEntityTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("summoned_entity");

    public SummonedEntityTrigger() {
        super(ID, TriggerInstance::new);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public static TriggerInstance m_68275_(EntityPredicate.Builder entity) {
            TriggerInstance instance = new TriggerInstance(ContextAwarePredicate.f_285567_);
            instance.conditions.add("entity", EntityPredicate.wrapJson(entity.m_36662_()));
            return instance;
        }
    }
}
