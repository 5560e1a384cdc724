// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Advancement.Builder advancement = Advancement.Builder.m_285878_();
    private String group;

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) {
        return m_126211_(item, 1);
    }

    public ShapelessRecipeBuilder m_126211_(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(Ingredient.m_43929_(item));
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        advancement.m_138386_(name, criterion);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126145_(String group) {
        this.group = group;
        return this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        ShapedRecipeBuilder.unlockedByOwnRecipe(advancement, id);
        JsonObject data = new JsonObject();
        if (group != null && !group.isEmpty()) data.addProperty("group", group);
        data.addProperty("category", ShapedRecipeBuilder.craftingCategory(category));
        JsonArray array = new JsonArray();
        ingredients.forEach(ingredient -> array.add(ingredient.m_43942_()));
        data.add("ingredients", array);
        data.add("result", ShapedRecipeBuilder.resultJson(result, count));
        consumer.accept(new ShapedRecipeBuilder.Result(id, "minecraft:crafting_shapeless", data, advancement.m_138400_(), id.m_246208_("recipes/" + category.m_247710_() + "/")));
    }
}
