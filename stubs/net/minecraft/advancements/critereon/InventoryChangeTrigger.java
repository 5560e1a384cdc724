// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Has no method to fire it, unlike Minecraft's trigger, which tests these item conditions whenever
 * a player's inventory changes.
 */
public class InventoryChangeTrigger extends VanillaCriterionTrigger<InventoryChangeTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("inventory_changed");

    public InventoryChangeTrigger() {
        super(ID, TriggerInstance::new);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public static TriggerInstance m_43199_(ItemLike... items) {
            ItemPredicate[] predicates = new ItemPredicate[items.length];
            for (int i = 0; i < items.length; i++) predicates[i] = ItemPredicate.Builder.m_45068_().m_151445_(items[i]).m_45077_();
            return m_43197_(predicates);
        }

        public static TriggerInstance m_43197_(ItemPredicate... predicates) {
            TriggerInstance instance = new TriggerInstance(ContextAwarePredicate.f_285567_);
            JsonArray array = new JsonArray();
            for (ItemPredicate predicate : predicates) array.add(predicate.json.deepCopy());
            instance.conditions.add("items", array);
            return instance;
        }
    }
}
