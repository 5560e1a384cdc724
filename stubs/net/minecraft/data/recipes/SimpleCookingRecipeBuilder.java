// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class SimpleCookingRecipeBuilder extends VanillaRecipeBuilder<SimpleCookingRecipeBuilder> {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;

    private SimpleCookingRecipeBuilder(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime,
                                       RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        super(category, result);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    public static SimpleCookingRecipeBuilder m_247607_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience,
                                                       int cookingTime, RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        return new SimpleCookingRecipeBuilder(ingredient, category, result, experience, cookingTime, serializer);
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        String type = ForgeRegistry.<RecipeSerializer<?>>of(Registries.f_256764_).getKey(serializer).toString();
        save(consumer, id, type, data -> {
            // Differs from Minecraft, which files every smoking and campfire recipe as food and,
            // for smelting, tests edibility before the block test; here an edible block item gives
            // blocks.
            String bookCategory = result instanceof BlockItem ? "blocks" : serializer == RecipeSerializer.f_44091_ && result.m_41472_() ? "food" : "misc";
            data.addProperty("category", bookCategory);
            data.add("ingredient", ingredient.m_43942_());
            data.addProperty("result", ForgeRegistries.ITEMS.getKey(result).toString());
            data.addProperty("experience", experience);
            data.addProperty("cookingtime", cookingTime);
        });
    }
}
