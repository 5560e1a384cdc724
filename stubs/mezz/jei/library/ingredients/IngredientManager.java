// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.ingredients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.runtime.IIngredientManager;

/** Keeps the ingredients that plugins take out of the ingredient list, by type. */
public class IngredientManager implements IIngredientManager {
    private final Map<IIngredientType<?>, List<Object>> removed = new LinkedHashMap<>();

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients) {
        removed.computeIfAbsent(ingredientType, k -> new ArrayList<>()).addAll(ingredients);
    }

    @SuppressWarnings("unchecked")
    public <V> List<V> getRemovedIngredients(IIngredientType<V> ingredientType) {
        return (List<V>) removed.getOrDefault(ingredientType, List.of());
    }
}
