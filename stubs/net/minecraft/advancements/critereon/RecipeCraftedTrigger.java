// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class RecipeCraftedTrigger extends VanillaCriterionTrigger<RecipeCraftedTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("recipe_crafted");

    public RecipeCraftedTrigger() {
        super(ID, TriggerInstance::new);
    }

    /** A player made a result by a recipe; the ingredients are not looked at. */
    public void trigger(ServerPlayer player, ResourceLocation recipeId, List<ItemStack> ingredients) {
        this.m_66234_(player, instance -> instance.conditions.get("recipe_id").getAsString().equals(recipeId.toString()));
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
