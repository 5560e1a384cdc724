// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.resources.ResourceLocation;

/**
 * Items are matched by id and tag only; Minecraft's item predicate also tests count, durability,
 * enchantments and NBT.
 */
public class ConsumeItemTrigger extends VanillaCriterionTrigger<ConsumeItemTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("consume_item");

    public ConsumeItemTrigger() {
        super(ID, TriggerInstance::new);
    }

    public void m_23682_(ServerPlayer player, ItemStack stack) {
        this.m_66234_(player, instance -> !instance.conditions.has("item") || ItemPredicate.matchesJson(instance.conditions.getAsJsonObject("item"), stack));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public static TriggerInstance m_23703_(ItemLike item) {
            TriggerInstance instance = new TriggerInstance(ContextAwarePredicate.f_285567_);
            instance.conditions.add("item", ItemPredicate.Builder.m_45068_().m_151445_(item).m_45077_().json.deepCopy());
            return instance;
        }
    }
}
