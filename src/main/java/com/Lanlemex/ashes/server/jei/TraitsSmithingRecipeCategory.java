/*
 * Lays out the prebuilt JeiTraitDisplay entries from AshesJeiPlugin as a smithing view on the
 * shared ashesite texture. Unlike the other two categories it receives concrete stacks rather than
 * ingredients. Each entry therefore shows exactly one base, one addition and a result computed
 * ahead of time. The constructor prepares the background, icon and title once for the getters.
 */
package com.Lanlemex.ashes.server.jei;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;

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

public class TraitsSmithingRecipeCategory implements IRecipeCategory<JeiTraitDisplay> {

    /**
     * Id ashes:trait; the plugin registers its JeiTraitDisplay list under this TYPE, so the record
     * class here must match.
     */
    public static final RecipeType<JeiTraitDisplay> TYPE =
            RecipeType.create("ashes", "trait", JeiTraitDisplay.class);

    private static final ResourceLocation BACKGROUND_TEXTURE =
            AshesModLoader.res("textures/gui/jei_ashesite_smithing.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    /**
     * The same pixel layout as the other smithing categories, so all three line up with the shared
     * background.
     */
    private static final int TEMPLATE_X = 26;
    private static final int TEMPLATE_Y = 11;
    private static final int BASE_X = 68;
    private static final int BASE_Y = 30;
    private static final int ADDITION_X = 26;
    private static final int ADDITION_Y = 50;
    private static final int RESULT_X = 137;
    private static final int RESULT_Y = 30;

    public TraitsSmithingRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(BACKGROUND_TEXTURE, 0, 0, 176, 74);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()));
        this.title = Component.m_237115_("jei.category.ashes.trait");
    }

    @Override
    public @NotNull RecipeType<JeiTraitDisplay> getRecipeType() {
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
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull JeiTraitDisplay display, @NotNull IFocusGroup focuses) {
        // An empty template stack, which the plugin uses for trait recipes without a template
        // item, leaves the template slot out.
        if (!display.template().m_41619_()) {
            builder.addSlot(RecipeIngredientRole.INPUT, TEMPLATE_X, TEMPLATE_Y)
                    .addItemStack(display.template());
        }
        
        builder.addSlot(RecipeIngredientRole.INPUT, BASE_X, BASE_Y)
                .addItemStack(display.base());
        
        builder.addSlot(RecipeIngredientRole.INPUT, ADDITION_X, ADDITION_Y)
                .addItemStack(display.addition());
        
        // The result already holds the Traits NBT and the merged effects, so nothing is computed
        // here.
        builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, RESULT_Y)
                .addItemStack(display.result());
    }
}
