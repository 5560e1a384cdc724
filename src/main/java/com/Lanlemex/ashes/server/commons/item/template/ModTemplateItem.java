/*
 * Base class for the mod's smithing template items. It passes every tooltip text and both
 * empty-slot icon lists straight to SmithingTemplateItem, and gives subclasses protected constants
 * for the tooltip colours and the vanilla armour and ingot icon locations.
 */
package com.Lanlemex.ashes.server.commons.item.template;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.SmithingTemplateItem;

/**
 * Base of the mod's smithing templates. Holds the tooltip formats and the vanilla empty-slot icons
 * that SmithingTemplateItem keeps private.
 */
public class ModTemplateItem extends SmithingTemplateItem {
    /**
     * Subclasses style their tooltip Components with these two colours: gray for the headings and
     * blue for the lines under them.
     */
    protected static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    protected static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;
    /**
     * These point at vanilla item textures, so a subclass can list them as base-slot icons without
     * adding textures of its own.
     */
    protected static final ResourceLocation EMPTY_SLOT_HELMET = new ResourceLocation("item/empty_armor_slot_helmet");
    protected static final ResourceLocation EMPTY_SLOT_CHESTPLATE = new ResourceLocation("item/empty_armor_slot_chestplate");
    protected static final ResourceLocation EMPTY_SLOT_LEGGINGS = new ResourceLocation("item/empty_armor_slot_leggings");
    protected static final ResourceLocation EMPTY_SLOT_BOOTS = new ResourceLocation("item/empty_armor_slot_boots");
    /**
     * The ingot icon suits the additions slot, not the armour base slot.
     */
    protected static final ResourceLocation EMPTY_SLOT_INGOT = new ResourceLocation("item/empty_slot_ingot");

    /**
     * The two lists give the icons shown in the empty base slot and the empty additions slot.
     * Nothing is checked here before it reaches the parent.
     */
    public ModTemplateItem(Component pAppliesTo, Component pIngredients, Component pUpgradeDescription, Component pBaseSlotDescription, Component pAdditionsSlotDescription, List<ResourceLocation> pBaseSlotEmptyIcons, List<ResourceLocation> pAdditionalSlotEmptyIcons) {
        super(pAppliesTo, pIngredients, pUpgradeDescription, pBaseSlotDescription, pAdditionsSlotDescription, pBaseSlotEmptyIcons, pAdditionalSlotEmptyIcons);
    }
}
