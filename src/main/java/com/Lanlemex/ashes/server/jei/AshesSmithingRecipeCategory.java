/*
 * Shows AshesSmithingTransform recipes in JEI as a four-slot smithing layout over a 176 by 74
 * region of the shared ashesite smithing texture. The constructor builds the background, the
 * smithing table icon and the table's translated name as title once, and the getters return them.
 * setRecipe places the recipe's ingredients and fixed output into the slots without changing them.
 */
package com.Lanlemex.ashes.server.jei;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.recipe.AshesSmithingTransform;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AshesSmithingRecipeCategory implements IRecipeCategory<AshesSmithingTransform> {

    /**
     * Registered as ashes:equipment_transform; AshesJeiPlugin adds its recipe list under this
     * TYPE, so the id and class must match that call.
     */
    public static final RecipeType<AshesSmithingTransform> TYPE =
            RecipeType.create("ashes", "equipment_transform", AshesSmithingTransform.class);

    private static final ResourceLocation BACKGROUND_TEXTURE =
            AshesModLoader.res("textures/gui/jei_ashesite_smithing.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    /**
     * Slot positions in pixels from the background's top-left corner; template and addition share
     * column 26, and base and result share row 30.
     */
    private static final int TEMPLATE_X = 26;
    private static final int TEMPLATE_Y = 11;
    private static final int BASE_X = 68;
    private static final int BASE_Y = 30;
    private static final int ADDITION_X = 26;
    private static final int ADDITION_Y = 50;
    private static final int RESULT_X = 137;
    private static final int RESULT_Y = 30;

    public AshesSmithingRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(BACKGROUND_TEXTURE, 0, 0, 176, 74);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()));
        this.title = Component.m_237115_("block.ashes.ashes_smithing_table");
    }

    @Override
    public @NotNull RecipeType<AshesSmithingTransform> getRecipeType() {
        return TYPE;
    }

    @Override
    public @NotNull Component getTitle() {
        return title;
    }

    @Override
    public @NotNull IDrawable getBackground() {
        return background;
    }

    @Override
    public @NotNull IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull AshesSmithingTransform display, @NotNull IFocusGroup focuses) {
        // The template slot is created only when the template ingredient has items, so transforms
        // without a template show three slots.
        if (!display.getTemplate().m_43947_()) {
            builder.addSlot(RecipeIngredientRole.INPUT, TEMPLATE_X, TEMPLATE_Y)
                    .addIngredients(display.getTemplate());
        }
        
        builder.addSlot(RecipeIngredientRole.INPUT, BASE_X, BASE_Y)
                .addIngredients(display.getBase());
        
        builder.addSlot(RecipeIngredientRole.INPUT, ADDITION_X, ADDITION_Y)
                .addIngredients(display.getAddition());
        
        // The result is the recipe's own output stack, shown without any NBT changes.
        builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, RESULT_Y)
                .addItemStack(display.getResult());
    }
}
