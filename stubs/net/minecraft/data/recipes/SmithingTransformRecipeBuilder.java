// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public class SmithingTransformRecipeBuilder {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final RecipeCategory category;
    private final Item result;
    private final Advancement.Builder advancement = Advancement.Builder.m_285878_();

    private SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.category = category;
        this.result = result;
    }

    public static SmithingTransformRecipeBuilder m_266555_(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        return new SmithingTransformRecipeBuilder(template, base, addition, category, result);
    }

    public SmithingTransformRecipeBuilder m_266439_(String name, CriterionTriggerInstance criterion) {
        advancement.m_138386_(name, criterion);
        return this;
    }

    public void m_266260_(Consumer<FinishedRecipe> consumer, String id) {
        ResourceLocation recipeId = new ResourceLocation(id);
        VanillaRecipeBuilder.unlockedByOwnRecipe(advancement, recipeId);
        JsonObject data = new JsonObject();
        data.add("template", template.m_43942_());
        data.add("base", base.m_43942_());
        data.add("addition", addition.m_43942_());
        data.add("result", VanillaRecipeBuilder.resultJson(result, 1));
        // The Result handed on throws from m_6637_, unlike Minecraft's smithing result, which
        // returns its serializer.
        consumer.accept(new VanillaRecipeBuilder.Result(recipeId, "minecraft:smithing_transform", data, advancement.m_138400_(), recipeId.m_246208_("recipes/" + category.m_247710_() + "/")));
    }
}
