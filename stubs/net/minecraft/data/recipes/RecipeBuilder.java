// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface RecipeBuilder {
    ResourceLocation f_236353_ = new ResourceLocation("recipes/root");

    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    RecipeBuilder m_126145_(String group);

    Item m_142372_();

    void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id);

    default void m_176498_(Consumer<FinishedRecipe> consumer) {
        m_126140_(consumer, BuiltInRegistries.f_257033_.m_7981_(m_142372_()));
    }

    /**
     * Unlike vanilla, does not throw when the given id equals the result item's default id.
     */
    default void m_176500_(Consumer<FinishedRecipe> consumer, String id) {
        m_126140_(consumer, new ResourceLocation(id));
    }
}
