// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;

public class RecipeRegistration implements IRecipeRegistration {
    private final IIngredientManager ingredientManager;
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public RecipeRegistration(IIngredientManager ingredientManager) {
        this.ingredientManager = ingredientManager;
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return ingredientManager;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        this.recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(recipes);
    }

    public Map<RecipeType<?>, List<Object>> getRecipes() {
        return recipes;
    }
}
