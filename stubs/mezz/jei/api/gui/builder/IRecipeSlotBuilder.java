// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    IRecipeSlotBuilder addItemStack(ItemStack itemStack);
}
