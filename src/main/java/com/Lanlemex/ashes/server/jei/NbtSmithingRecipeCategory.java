/*
 * Shows NbtSmithingTransform recipes in JEI, with the base NBT shown as a required level or as raw
 * tag text. setRecipe builds example base and result stacks from the recipe's base NBT. draw
 * writes the level or a shortened NBT preview onto the background, and getTooltipStrings shows the
 * full NBT when the pointer is over that preview. Each of them only copies or reads getBaseNbt, so
 * the recipe's own tag is left as it is.
 */
package com.Lanlemex.ashes.server.jei;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.recipe.NbtSmithingTransform;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class NbtSmithingRecipeCategory implements IRecipeCategory<NbtSmithingTransform> {

    public static final RecipeType<NbtSmithingTransform> TYPE =
            RecipeType.create("ashes", "nbt_smithing", NbtSmithingTransform.class);

    private static final ResourceLocation BACKGROUND_TEXTURE =
            AshesModLoader.res("textures/gui/jei_ashesite_smithing.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    private static final int TEMPLATE_X = 26;
    private static final int TEMPLATE_Y = 11;
    private static final int BASE_X = 68;
    private static final int BASE_Y = 30;
    private static final int ADDITION_X = 26;
    private static final int ADDITION_Y = 50;
    private static final int RESULT_X = 137;
    private static final int RESULT_Y = 30;

    public NbtSmithingRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(BACKGROUND_TEXTURE, 0, 0, 176, 74);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.ASHES_SMITHING_TABLE.get()));
        this.title = Component.m_237115_("jei.category.ashes.nbt_smithing");
    }

    @Override
    public @NotNull RecipeType<NbtSmithingTransform> getRecipeType() {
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
    public void setRecipe(IRecipeLayoutBuilder builder, NbtSmithingTransform recipe, @NotNull IFocusGroup focuses) {
        // The template slot is added even when the template ingredient is empty.
        builder.addSlot(RecipeIngredientRole.INPUT, TEMPLATE_X, TEMPLATE_Y)
                .addIngredients(recipe.getTemplate());

        // Only the first base item is shown, carrying a copy of the base NBT that replaces its
        // whole tag; MaxSmithingLevel defaults to 4 when absent. With no base items the slot shows
        // the empty stack.
        ItemStack baseExample = ItemStack.f_41583_;
        ItemStack[] baseItems = recipe.getBase().m_43908_();
        if (baseItems.length > 0) {
            baseExample = baseItems[0].m_41777_();
            if (recipe.getBaseNbt() != null) {
                CompoundTag baseTag = recipe.getBaseNbt().m_6426_();
                if (!baseTag.m_128441_("MaxSmithingLevel")) {
                    baseTag.m_128405_("MaxSmithingLevel", 4);
                }
                baseExample.m_41751_(baseTag);
            }
        }

        builder.addSlot(RecipeIngredientRole.INPUT, BASE_X, BASE_Y)
                .addItemStack(baseExample);

        builder.addSlot(RecipeIngredientRole.INPUT, ADDITION_X, ADDITION_Y)
                .addIngredients(recipe.getAddition());

        // The result gets a copy of the base NBT with SmithingLevel raised by one and capped at
        // MaxSmithingLevel, which defaults to 4: level 2 becomes 3 and level 4 stays 4. A null or
        // empty base NBT leaves the recipe's result stack as it is.
        ItemStack resultStack = recipe.getResult().m_41777_();
        CompoundTag baseNbt = recipe.getBaseNbt();
        if (baseNbt != null && !baseNbt.m_128456_()) {

            CompoundTag resultTag = baseNbt.m_6426_();
            if (!resultTag.m_128441_("MaxSmithingLevel")) {
                resultTag.m_128405_("MaxSmithingLevel", 4);
            }
            if (resultTag.m_128441_("SmithingLevel")) {
                int currentLevel = resultTag.m_128451_("SmithingLevel");
                int maxLevel = resultTag.m_128441_("MaxSmithingLevel") ? resultTag.m_128451_("MaxSmithingLevel") : 4;

                resultTag.m_128405_("SmithingLevel", Math.min(currentLevel + 1, maxLevel));
            }
            resultStack.m_41751_(resultTag);
        }

        builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, RESULT_Y)
                .addItemStack(resultStack);
    }

    @Override
    public void draw(NbtSmithingTransform recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        CompoundTag baseNbt = recipe.getBaseNbt();
        Font font = Minecraft.m_91087_().f_91062_;

        // Nothing is drawn for null or empty base NBT. A SmithingLevel is shown as the translated
        // level line in aqua at (53, 55); otherwise the raw tag text is drawn at (58, 50).
        if (baseNbt != null && !baseNbt.m_128456_()) {

            String nbtPreview = baseNbt.toString();
            
            if (baseNbt.m_128441_("SmithingLevel")) {
                int level = baseNbt.m_128451_("SmithingLevel");
                guiGraphics.m_280614_(font,
                        Component.m_237110_("jei.tooltip.ashes.smithing_level_required", level)
                                .m_130940_(ChatFormatting.AQUA),
                        53, 55, 0xFFFFFF, true);
            } else {

                // Previews longer than 25 characters are cut to their first 22 plus three dots, so
                // a 40-character tag is shown as 25 characters.
                if (nbtPreview.length() > 25) {
                    nbtPreview = nbtPreview.substring(0, 22) + "...";
                }
                
                // The section-sign code makes the preview gray, while the colour argument applies
                // to text with no formatting.
                guiGraphics.m_280614_(font,
                        Component.m_237113_("§7NBT: " + nbtPreview),
                        58, 50, 0xFFFFFF, true);
            }
        }
    }

    @Override
    public @NotNull List<Component> getTooltipStrings(NbtSmithingTransform recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        // The hit box spans x 53 to 148 and y 50 to 60, around the preview drawn at (58, 50). The
        // full, uncut tag is shown only under the same condition that draws that preview.
        if (mouseX >= 58 - 5 && mouseX <= 58 + 90 && mouseY >= 50 && mouseY <= 60) {
            CompoundTag baseNbt = recipe.getBaseNbt();
            if (baseNbt != null && !baseNbt.m_128456_() && !baseNbt.m_128441_("SmithingLevel")) {
                return List.of(
                        Component.m_237115_("jei.tooltip.ashes.nbt_required"),
                        Component.m_237113_(baseNbt.toString())
                );
            }
        }
        // Outside that case JEI's default tooltip handling applies.
        return IRecipeCategory.super.getTooltipStrings(recipe, recipeSlotsView, mouseX, mouseY);
    }
}
