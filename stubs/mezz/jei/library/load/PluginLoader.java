// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.gui.recipes.RecipeLayoutBuilder;
import mezz.jei.library.helpers.JeiHelpers;
import mezz.jei.library.ingredients.IngredientManager;
import mezz.jei.library.load.registration.RecipeCatalystRegistration;
import mezz.jei.library.load.registration.RecipeCategoryRegistration;
import mezz.jei.library.load.registration.RecipeRegistration;

/**
 * Hands the plugins JEI's registrations in JEI's order (categories, catalysts, recipes), then lays
 * out each recipe through the category of its type.
 */
public class PluginLoader {
    private final JeiHelpers jeiHelpers = new JeiHelpers();
    private final IngredientManager ingredientManager = new IngredientManager();
    private final RecipeCategoryRegistration categoryRegistration = new RecipeCategoryRegistration(jeiHelpers);
    private final RecipeCatalystRegistration catalystRegistration = new RecipeCatalystRegistration();
    private final RecipeRegistration recipeRegistration = new RecipeRegistration(ingredientManager);
    private final Map<Object, RecipeLayoutBuilder> layouts = new LinkedHashMap<>();
    private static final IFocusGroup NO_FOCUS = new IFocusGroup() {
    };

    public PluginLoader(List<IModPlugin> plugins) {
        plugins.forEach(plugin -> plugin.registerCategories(categoryRegistration));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(catalystRegistration));
        plugins.forEach(plugin -> plugin.registerRecipes(recipeRegistration));
        for (IRecipeCategory<?> category : categoryRegistration.getRecipeCategories()) {
            List<Object> recipes = recipeRegistration.getRecipes().getOrDefault(category.getRecipeType(), new ArrayList<>());
            for (Object recipe : recipes) {
                // Each recipe is laid out once, at load and with no focus; layouts are keyed by
                // the recipe object, so equal recipes end up sharing the last layout made.
                layouts.put(recipe, layOut(category, recipe));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> RecipeLayoutBuilder layOut(IRecipeCategory<T> category, Object recipe) {
        RecipeLayoutBuilder builder = new RecipeLayoutBuilder();
        category.setRecipe(builder, (T) recipe, NO_FOCUS);
        return builder;
    }

    public RecipeCategoryRegistration getCategoryRegistration() { return categoryRegistration; }

    public RecipeCatalystRegistration getCatalystRegistration() { return catalystRegistration; }

    public RecipeRegistration getRecipeRegistration() { return recipeRegistration; }

    public IngredientManager getIngredientManager() { return ingredientManager; }

    /** The slots laid out for a registered recipe, or null when no category took it. */
    public RecipeLayoutBuilder getLayout(Object recipe) { return layouts.get(recipe); }
}
