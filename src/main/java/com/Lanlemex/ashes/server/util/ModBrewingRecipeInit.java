package com.Lanlemex.ashes.server.util;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipe;

/**
 * Matches by potion and item identity instead of full stack comparison. The hidden flag is only
 * stored and exposed.
 */
public class ModBrewingRecipeInit extends BrewingRecipe{
    private final Potion inputPotion;
    private final Item ingredient;
    private final Potion outputPotion;
    private final boolean hidden;
    public ModBrewingRecipeInit(Potion inputPotion, Item ingredient, Potion outputPotion, boolean hidden) {
        super(Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), inputPotion)),
                Ingredient.m_43927_(ingredient.m_7968_()),
                PotionUtils.m_43549_(Items.f_42589_.m_7968_(), outputPotion));
        this.inputPotion = inputPotion;
        this.ingredient = ingredient;
        this.outputPotion = outputPotion;
        this.hidden = hidden;
    }
    /**
     * Same as the four-argument constructor with hidden set to false.
     */
    public ModBrewingRecipeInit(Potion inputPotion, Item ingredient, Potion outputPotion) {
        super(Ingredient.m_43927_(PotionUtils.m_43549_(Items.f_42589_.m_7968_(), inputPotion)),
                Ingredient.m_43927_(ingredient.m_7968_()),
                PotionUtils.m_43549_(Items.f_42589_.m_7968_(), outputPotion));
        this.inputPotion = inputPotion;
        this.ingredient = ingredient;
        this.outputPotion = outputPotion;
        this.hidden = false;
    }

    /**
     * Used to determine if this recipe can operate on a given input item.
     *
     * @param input The input ItemStack
     * @return True if the stack is a valid input for this recipe.
     */
    @Override
    public boolean isInput(ItemStack input) {
        // Compared by reference, so any stack whose m_43579_ potion is inputPotion matches,
        // whatever its item.
        return PotionUtils.m_43579_(input) == this.inputPotion;
    }

    /**
     * Used to determine if the ItemStack is the ingredient for this item.
     *
     * @param add The ingredient ItemStack
     * @return True if the stack is a valid ingredient for this recipe.
     */
    @Override
    public boolean isIngredient(ItemStack add) {
        // Item identity only; count and tags are ignored.
        return add.m_41720_() == this.ingredient;
    }

    /**
     * Gets the output of this recipe.
     *
     * @param input    The input ItemStack.
     * @param ingredient The ingredient ItemStack.
     * @return The resulting output ItemStack.
     * <p>
     * NOTE TO IMPLEMENTERS: If isInput and isIngredient return false for the inputs then getOutput should return
     * ItemStack.EMPTY. It is not required to verify if either of those methods return true, and doing so may
     * degrade performance.
     */
    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (isInput(input) && isIngredient(ingredient)) {
            // The result is built from input.m_41777_(), not from the stack given to super, so its
            // item follows the input.
            ItemStack result = input.m_41777_();
            PotionUtils.m_43549_(result, outputPotion);
            return result;
        }
        // Non-matching inputs return ItemStack.f_41583_, as the contract above requires.
        return ItemStack.f_41583_;
    }

    public boolean isHidden() {
        return hidden;
    }
}
