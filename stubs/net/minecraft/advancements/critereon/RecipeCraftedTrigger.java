// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class RecipeCraftedTrigger extends VanillaCriterionTrigger<RecipeCraftedTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("recipe_crafted");

    public RecipeCraftedTrigger() {
        super(ID, TriggerInstance::new);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public static TriggerInstance m_280097_(ResourceLocation recipeId) {
            TriggerInstance instance = new TriggerInstance(ContextAwarePredicate.f_285567_);
            instance.conditions.addProperty("recipe_id", recipeId.toString());
            return instance;
        }
    }
}
