// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/**
 * No method fires it; Minecraft's fires when a player unlocks a recipe.
 */
public class RecipeUnlockedTrigger extends VanillaCriterionTrigger<RecipeUnlockedTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("recipe_unlocked");

    public RecipeUnlockedTrigger() {
        super(ID, TriggerInstance::new);
    }

    public static TriggerInstance m_63728_(ResourceLocation recipe) {
        TriggerInstance instance = new TriggerInstance(ContextAwarePredicate.f_285567_);
        instance.conditions.addProperty("recipe", recipe.toString());
        return instance;
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }
    }
}
