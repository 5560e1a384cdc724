// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import net.minecraft.world.item.ItemStack;

/**
 * An empty recipe type list is silently ignored here, while JEI throws for it.
 */
public class RecipeCatalystRegistration implements IRecipeCatalystRegistration {
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> recipeType : recipeTypes) {
            catalysts.computeIfAbsent(recipeType, k -> new ArrayList<>()).add(ingredient);
        }
    }

    public Map<RecipeType<?>, List<ItemStack>> getCatalysts() {
        return catalysts;
    }
}
