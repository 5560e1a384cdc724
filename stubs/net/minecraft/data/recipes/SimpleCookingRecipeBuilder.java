// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final Ingredient ingredient;
    private final RecipeCategory category;
    private final Item result;
    private final float experience;
    private final int cookingTime;
    private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;
    private final Advancement.Builder advancement = Advancement.Builder.m_285878_();
    private String group;

    private SimpleCookingRecipeBuilder(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime,
                                       RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        this.ingredient = ingredient;
        this.category = category;
        this.result = result.m_5456_();
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    public static SimpleCookingRecipeBuilder m_247607_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience,
                                                       int cookingTime, RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        return new SimpleCookingRecipeBuilder(ingredient, category, result, experience, cookingTime, serializer);
    }

    @Override
    public SimpleCookingRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        advancement.m_138386_(name, criterion);
        return this;
    }

    @Override
    public SimpleCookingRecipeBuilder m_126145_(String group) {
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
        String bookCategory = result instanceof BlockItem ? "blocks" : serializer == RecipeSerializer.f_44091_ && result.m_41472_() ? "food" : "misc";
        data.addProperty("category", bookCategory);
        data.add("ingredient", ingredient.m_43942_());
        data.addProperty("result", ForgeRegistries.ITEMS.getKey(result).toString());
        data.addProperty("experience", experience);
        data.addProperty("cookingtime", cookingTime);
        String type = ForgeRegistry.<RecipeSerializer<?>>of(Registries.f_256764_).getKey(serializer).toString();
        consumer.accept(new ShapedRecipeBuilder.Result(id, type, data, advancement.m_138400_(), id.m_246208_("recipes/" + category.m_247710_() + "/")));
    }
}
