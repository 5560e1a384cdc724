/*
 * Client screen for AshesSmithingMenu, drawn on the ItemCombinerScreen base with its own texture.
 * Each m_181908_ call refreshes three cycling slot hints from whatever SmithingTemplateItem sits
 * in TEMPLATE_SLOT, and the background pass draws them. The error-icon pass draws a marker based
 * on slot tests plus f_97732_'s getCondition(), getIsMaxLevel() and getRecipeIsValid() values. The
 * full render pass ends by drawing at most one tooltip.
 */
package com.Lanlemex.ashes.client.gui;

import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CyclingSlotBackground;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SmithingTemplateItem;

public class AshesSmithingGUI extends ItemCombinerScreen<AshesSmithingMenu> {
    /**
     * Used both as the screen background passed to the super constructor and as the sheet the
     * error icon is copied from.
     */
    private static final ResourceLocation SMITHING_LOCATION = new ResourceLocation("ashes","textures/gui/ashesite_smithing.png");
    private static final ResourceLocation EMPTY_SLOT_SMITHING_TEMPLATE_ARMOR_TRIM = new ResourceLocation("item/empty_slot_smithing_template_armor_trim");
    private static final ResourceLocation EMPTY_SLOT_SMITHING_TEMPLATE_UPGRADE = new ResourceLocation("item/empty_slot_smithing_template_netherite_upgrade");
    private static final Component MISSING_TEMPLATE_TOOLTIP = Component.m_237115_("container.upgrade.missing_template_tooltip");
    private static final Component ERROR_TOOLTIP = Component.m_237115_("container.upgrade.error_tooltip");
    /**
     * The two ashes-specific messages are styled with ChatFormatting.RED, while the two
     * container.upgrade keys keep their default style.
     */
    private static final Component DISABLE_BY_CONDITION_NOT_MET = Component.m_237115_("container.ashes.upgrade.condition_not_met").m_130940_(ChatFormatting.RED);
    private static final Component DISABLE_BY_ITEM_IS_MAX_LEVEL = Component.m_237115_("container.ashes.upgrade.item_is_max_level").m_130940_(ChatFormatting.RED);
    /**
     * The template hint cycles through these two sprites in this order, whatever else is in the
     * slots.
     */
    private static final List<ResourceLocation> EMPTY_SLOT_SMITHING_TEMPLATES = List.of(EMPTY_SLOT_SMITHING_TEMPLATE_ARMOR_TRIM,EMPTY_SLOT_SMITHING_TEMPLATE_UPGRADE);
    private static final int TITLE_LABEL_X = 66;
    private static final int TITLE_LABEL_Y = 4;
    /**
     * The error icon rectangle is used both to draw the icon and to hit-test the cursor for its
     * tooltip, so changing these values moves both together.
     */
    private static final int ERROR_ICON_WIDTH = 28;
    private static final int ERROR_ICON_HEIGHT = 21;
    private static final int ERROR_ICON_X = 104;
    private static final int ERROR_ICON_Y = 27;
    private static final int TOOLTIP_WIDTH = 115;
    private final CyclingSlotBackground templateIcon = new CyclingSlotBackground(0);
    private final CyclingSlotBackground baseIcon = new CyclingSlotBackground(1);
    private final CyclingSlotBackground additionalIcon = new CyclingSlotBackground(2);

    public AshesSmithingGUI(AshesSmithingMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, SMITHING_LOCATION);
        this.f_97728_ = 66;
        this.f_97729_ = 4;
    }

    public void m_181908_(){
        super.m_181908_();
        Optional<SmithingTemplateItem> optional = getTemplateItem();
        this.templateIcon.m_266287_(EMPTY_SLOT_SMITHING_TEMPLATES);
        // Without a template, the base and additional hints receive an empty list. With one, their
        // sprite lists come from the template's m_266534_ and m_266326_. The template hint is
        // reset on every call.
        this.baseIcon.m_266287_(optional.map(SmithingTemplateItem::m_266534_).orElse(List.of()));
        this.additionalIcon.m_266287_(optional.map(SmithingTemplateItem::m_266326_).orElse(List.of()));
    }

    private Optional<SmithingTemplateItem> getTemplateItem() {
        // Returns the template only when TEMPLATE_SLOT's stack fails m_41619_ and its item is a
        // SmithingTemplateItem. Any other item, or no item, yields Optional.empty().
        ItemStack itemstack = this.f_97732_.m_38853_(AshesSmithingMenu.TEMPLATE_SLOT).m_7993_();
        if (!itemstack.m_41619_()) {
            Item item = itemstack.m_41720_();
            if (item instanceof SmithingTemplateItem smithingtemplateitem){
                return Optional.of(smithingtemplateitem);
            }
        }

        return Optional.empty();
    }

    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Tooltips are drawn after the super render, so they come last in the frame.
        this.renderOnboardingTooltips(pGuiGraphics,pMouseX,pMouseY);
    }

    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        super.m_7286_(pGuiGraphics, pPartialTick, pMouseX, pMouseY);
        this.templateIcon.m_266270_(this.f_97732_, pGuiGraphics, pPartialTick, this.f_97735_, this.f_97736_);
        this.baseIcon.m_266270_(this.f_97732_, pGuiGraphics, pPartialTick, this.f_97735_, this.f_97736_);
        this.additionalIcon.m_266270_(this.f_97732_, pGuiGraphics, pPartialTick, this.f_97735_, this.f_97736_);
    }

    /*
    * draws the error icon over the result arrow when the recipe has an error,
    * its condition is not met, or the item is already at max level
    * */
    protected void m_266390_(GuiGraphics pGuiGraphics, int pX, int pY) {
        // The max-level case needs no filled slots. The source is x f_97726_, y 0.
        if(hasRecipeError() || (isValidRecipe() && this.f_97732_.getCondition() == 0) || this.f_97732_.getIsMaxLevel() == 1){
            // Draws a 28 by 21 region at pX + 104, pY + 27. The conditions short-circuit, so
            // getCondition() is read only when hasRecipeError() is false and isValidRecipe()
            // holds.
            pGuiGraphics.m_280218_(SMITHING_LOCATION, pX + ERROR_ICON_X, pY + ERROR_ICON_Y, this.f_97726_, 0, ERROR_ICON_WIDTH, ERROR_ICON_HEIGHT);
        }
    }


    /*
    * shows the tooltips for the error icon and for the empty input slots
    * */
    private void renderOnboardingTooltips(GuiGraphics pGuiGraphics,int pMouseX,int pMouseY){

        // Error messages are tried in priority order: max level first, then condition not met,
        // then the generic error only when getRecipeIsValid() is 0. Each one also requires the
        // cursor to be inside the error icon rectangle.
        Optional<Component> optional = Optional.empty();

        if (this.f_97732_.getIsMaxLevel() == 1 && this.m_6774_(ERROR_ICON_X, ERROR_ICON_Y, ERROR_ICON_WIDTH, ERROR_ICON_HEIGHT, pMouseX, pMouseY)){
            optional = Optional.of(DISABLE_BY_ITEM_IS_MAX_LEVEL);
        }else if(isValidRecipe() && this.f_97732_.getCondition() == 0 && this.m_6774_(ERROR_ICON_X, ERROR_ICON_Y, ERROR_ICON_WIDTH, ERROR_ICON_HEIGHT, pMouseX, pMouseY)) {
            optional = Optional.of(DISABLE_BY_CONDITION_NOT_MET);
        }else if(hasRecipeError() && isInvalidRecipe() && this.m_6774_(ERROR_ICON_X, ERROR_ICON_Y, ERROR_ICON_WIDTH, ERROR_ICON_HEIGHT, pMouseX, pMouseY)){
            optional = Optional.of(ERROR_TOOLTIP);
        }
        // Slot hints are checked after the error messages and overwrite any message chosen above.
        if (this.f_97734_ != null) {
            ItemStack itemstack = this.f_97732_.m_38853_(AshesSmithingMenu.TEMPLATE_SLOT).m_7993_();
            ItemStack itemstack1 = this.f_97734_.m_7993_();
            if (itemstack.m_41619_()) {
                // With TEMPLATE_SLOT empty, only index f_40219_ 0 gets a hint. Indexes 1 and 2
                // keep whatever error message was already chosen.
                if (this.f_97734_.f_40219_ == 0) {
                    optional = Optional.of(MISSING_TEMPLATE_TOOLTIP);
                }
            } else {
                Item item = itemstack.m_41720_();
                // With a template present and f_97734_'s stack empty, index 1 shows the template's
                // m_266212_() text and index 2 its m_266549_() text. A filled slot adds nothing.
                if (item instanceof SmithingTemplateItem smithingtemplateitem && itemstack1.m_41619_()) {
                    if (this.f_97734_.f_40219_ == 1) {
                        optional = Optional.of(smithingtemplateitem.m_266212_());
                    } else if (this.f_97734_.f_40219_ == 2) {
                        optional = Optional.of(smithingtemplateitem.m_266549_());
                    }
                }
            }
        }

        // At most one Component is shown, wrapped by m_92923_ to TOOLTIP_WIDTH and drawn at the
        // cursor.
        optional.ifPresent(comp -> pGuiGraphics.m_280245_(this.f_96547_, this.f_96547_.m_92923_(comp,TOOLTIP_WIDTH),pMouseX,pMouseY));
    }
    /**
     * True when TEMPLATE_SLOT, BASE_SLOT and ADDITIONAL_SLOT all pass m_6657_ and slot m_266562_()
     * does not, whatever getRecipeIsValid() returns.
     */
    private boolean hasRecipeError(){
        return this.f_97732_.m_38853_(AshesSmithingMenu.TEMPLATE_SLOT).m_6657_() && this.f_97732_.m_38853_(AshesSmithingMenu.BASE_SLOT).m_6657_() && this.f_97732_.m_38853_(AshesSmithingMenu.ADDITIONAL_SLOT).m_6657_() && !this.f_97732_.m_38853_(this.f_97732_.m_266562_()).m_6657_();
    }

    /**
     * Uses the same slot test as hasRecipeError, narrowed to getRecipeIsValid() == 0.
     * isValidRecipe narrows it to 1 instead, so any other value makes both false.
     */
    private boolean isInvalidRecipe(){
        return this.f_97732_.m_38853_(AshesSmithingMenu.TEMPLATE_SLOT).m_6657_() && this.f_97732_.m_38853_(AshesSmithingMenu.BASE_SLOT).m_6657_() && this.f_97732_.m_38853_(AshesSmithingMenu.ADDITIONAL_SLOT).m_6657_() && !this.f_97732_.m_38853_(this.f_97732_.m_266562_()).m_6657_() && this.f_97732_.getRecipeIsValid() == 0;
    }
    private boolean isValidRecipe(){
        return this.f_97732_.m_38853_(AshesSmithingMenu.TEMPLATE_SLOT).m_6657_() && this.f_97732_.m_38853_(AshesSmithingMenu.BASE_SLOT).m_6657_() && this.f_97732_.m_38853_(AshesSmithingMenu.ADDITIONAL_SLOT).m_6657_() && !this.f_97732_.m_38853_(this.f_97732_.m_266562_()).m_6657_() && this.f_97732_.getRecipeIsValid() == 1;
    }

}
