// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.gui.recipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Records the slots a category lays out for one recipe. */
public class RecipeLayoutBuilder implements IRecipeLayoutBuilder {
    private final List<RecipeSlotBuilder> slots = new ArrayList<>();

    /**
     * Slots only store role, position and stacks to be read back later; JEI's own slot builders go
     * on to draw these slots in the recipe view.
     */
    public static class RecipeSlotBuilder implements IRecipeSlotBuilder {
        private final RecipeIngredientRole role;
        private final int x;
        private final int y;
        private final List<ItemStack> stacks = new ArrayList<>();

        RecipeSlotBuilder(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(Arrays.asList(ingredient.m_43908_()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            stacks.add(itemStack);
            return this;
        }

        public RecipeIngredientRole getRole() { return role; }

        public int getX() { return x; }

        public int getY() { return y; }

        public List<ItemStack> getStacks() { return stacks; }
    }

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole recipeIngredientRole, int x, int y) {
        RecipeSlotBuilder slot = new RecipeSlotBuilder(recipeIngredientRole, x, y);
        slots.add(slot);
        return slot;
    }

    public List<RecipeSlotBuilder> getSlots() {
        return slots;
    }
}
