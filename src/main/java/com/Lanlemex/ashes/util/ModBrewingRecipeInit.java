/*
 * Forge brewing recipe that turns a stack carrying inputPotion plus the ingredient item into one
 * carrying outputPotion. The constructors give BrewingRecipe Ingredient and output stacks built on
 * Items.f_42589_, but isInput, isIngredient and getOutput here match by potion and item identity
 * instead. hidden is only stored and reported; the three-argument constructor sets it false.
 */
package com.Lanlemex.ashes.util;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipe;

public class ModBrewingRecipeInit extends BrewingRecipe {
    private final Potion inputPotion;
    private final Item ingredient;
    private final Potion outputPotion;

    private final boolean hidden;

    public ModBrewingRecipeInit(Potion input, Item ingredient, Potion output, boolean hidden) {
        super(
                Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), input)),
                Ingredient.m_43927_(ingredient.m_7968_()), // Create an ingredient
                PotionUtils.m_43549_(Items.f_42589_.m_7968_(), output)
        );

        this.inputPotion = input;
        this.ingredient = ingredient;
        this.outputPotion = output;
        this.hidden = hidden;
    }

    public ModBrewingRecipeInit(Potion input, Item ingredient, Potion output) {
        super(
                Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), input)),
                Ingredient.m_43927_(ingredient.m_7968_()),
                PotionUtils.m_43549_(Items.f_42589_.m_7968_(), output)
        );

        this.inputPotion = input;
        this.ingredient = ingredient;
        this.outputPotion = output;

        this.hidden = false;
    }

    // Check if the input matches the potion
    public boolean isInput(ItemStack stack) {
        // Compares by reference and does not check the stack's item, so any stack for which
        // PotionUtils.m_43579_ yields inputPotion matches.
        return PotionUtils.m_43579_(stack) == this.inputPotion;
    }

    // Check if the ingredient matches the given item
    public boolean isIngredient(ItemStack stack) {
        return stack.m_41720_() == this.ingredient;
    }

    // Get the output potion item stack based on the input and ingredient
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (this.isInput(input) && this.isIngredient(ingredient)) {
            // Sets outputPotion on input.m_41777_() rather than returning the stack given to
            // super, so the result is derived from the actual input stack.
            ItemStack output = input.m_41777_();
            PotionUtils.m_43549_(output, this.outputPotion);
            return output;
        } else {
            return ItemStack.f_41583_; // Return an empty stack if no valid output
        }
    }


    // Check if the recipe is hidden
    public boolean isHidden() {
        return this.hidden;
    }
}
