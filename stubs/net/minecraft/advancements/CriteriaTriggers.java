// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.critereon.ConsumeItemTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.RecipeCraftedTrigger;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.advancements.critereon.SummonedEntityTrigger;
import net.minecraft.resources.ResourceLocation;

/** Keeps every trigger registered, by id; the vanilla ones here are those the mod's data names. */
public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new HashMap<>();
    public static final KilledTrigger f_10568_ = m_10595_(new KilledTrigger());
    public static final ConsumeItemTrigger f_10592_ = m_10595_(new ConsumeItemTrigger());
    public static final RecipeCraftedTrigger RECIPE_CRAFTED = m_10595_(new RecipeCraftedTrigger());
    static final InventoryChangeTrigger INVENTORY_CHANGED = m_10595_(new InventoryChangeTrigger());
    static final RecipeUnlockedTrigger RECIPE_UNLOCKED = m_10595_(new RecipeUnlockedTrigger());
    static final SummonedEntityTrigger SUMMONED_ENTITY = m_10595_(new SummonedEntityTrigger());

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.put(trigger.m_7295_(), trigger) != null) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        return trigger;
    }

    /** The trigger of an id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends CriterionTriggerInstance> CriterionTrigger<T> m_10597_(ResourceLocation id) {
        return (CriterionTrigger<T>) CRITERIA.get(id);
    }
}
