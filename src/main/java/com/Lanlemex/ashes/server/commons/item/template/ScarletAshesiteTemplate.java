/*
 * Defines the smithing template item for the Scarlet Ashesite upgrade, set up the same way as the
 * Ashesite template. create() passes ModTemplateItem translated title and description lines styled
 * with the inherited TITLE_FORMAT and DESCRIPTION_FORMAT, four armour outlines for the empty base
 * slot and one ingot outline for the empty addition slot. It reports a copy of itself as its
 * crafting remainder.
 */
package com.Lanlemex.ashes.server.commons.item.template;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ScarletAshesiteTemplate extends ModTemplateItem {
    private static final Component SCARLET_ASHESITE_UPGRADE = Component.m_237115_("item.ashes.scarlet_ashes_upgrade.desc").m_130940_(TITLE_FORMAT);
    /**
     * The applies-to and ingredients keys sit under item.ashes.scarlet_ashes, while the title key
     * uses scarlet_ashes_upgrade, so a language file must define each key exactly as written.
     */
    private static final Component SCARLET_ASHESITE_UPGRADE_APPLIES_TO = Component.m_237115_("item.ashes.scarlet_ashes.applies_to.desc").m_130940_(DESCRIPTION_FORMAT);
    private static final Component SCARLET_ASHESITE_UPGRADE_INGREDIENTS = Component.m_237115_("item.ashes.scarlet_ashes.ingredients.desc").m_130940_(DESCRIPTION_FORMAT);
    private static final Component SCARLET_ASHESITE_UPGRADE_BASE_SLOT_DESCRIPTION = Component.m_237115_("normal.ashes.empty_text");
    private static final Component SCARLET_ASHESITE_UPGRADE_ADDITIONS_SLOT_DESCRIPTION = Component.m_237115_("normal.ashes.empty_text");

    public ScarletAshesiteTemplate(Component pAppliesTo, Component pIngredients, Component pUpgradeDescription, Component pBaseSlotDescription, Component pAdditionsSlotDescription, List<ResourceLocation> pBaseSlotEmptyIcons, List<ResourceLocation> pAdditionalSlotEmptyIcons) {
        super(pAppliesTo,pIngredients,pUpgradeDescription,pBaseSlotDescription,pAdditionsSlotDescription,pBaseSlotEmptyIcons,pAdditionalSlotEmptyIcons);
    }

    public static ScarletAshesiteTemplate create() {
        return new ScarletAshesiteTemplate(SCARLET_ASHESITE_UPGRADE_APPLIES_TO, SCARLET_ASHESITE_UPGRADE_INGREDIENTS, SCARLET_ASHESITE_UPGRADE, SCARLET_ASHESITE_UPGRADE_BASE_SLOT_DESCRIPTION, SCARLET_ASHESITE_UPGRADE_ADDITIONS_SLOT_DESCRIPTION,UpgradeIconList(),UpgradeMaterialList());
    }

    @Override
    public boolean hasCraftingRemainingItem(@NotNull ItemStack itemStack) {
        return true;
    }

    /**
     * The remainder is a full copy of the stack, including count and tag, so the template comes
     * back unchanged.
     */
    @Override
    public @NotNull ItemStack getCraftingRemainingItem(ItemStack itemStack) {
        return itemStack.m_41777_();
    }

    private static List<ResourceLocation> UpgradeIconList() {
        return List.of(EMPTY_SLOT_HELMET, EMPTY_SLOT_CHESTPLATE, EMPTY_SLOT_LEGGINGS, EMPTY_SLOT_BOOTS);
    }

    private static List<ResourceLocation> UpgradeMaterialList() {
        return List.of(EMPTY_SLOT_INGOT);
    }
}
