// Stand-in for Minecraft: the id and instance making its simple triggers share; an instance keeps the conditions it was read from.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

abstract class VanillaCriterionTrigger<T extends AbstractCriterionTriggerInstance> extends SimpleCriterionTrigger<T> {
    private final ResourceLocation id;
    private final Function<ContextAwarePredicate, T> instance;

    VanillaCriterionTrigger(ResourceLocation id, Function<ContextAwarePredicate, T> instance) {
        this.id = id;
        this.instance = instance;
    }

    @Override
    public ResourceLocation m_7295_() {
        return id;
    }

    @Override
    protected T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        T made = instance.apply(player);
        json.entrySet().forEach(e -> made.conditions.add(e.getKey(), e.getValue()));
        return made;
    }
}
