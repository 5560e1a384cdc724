/*
 * Defines the smithing template item for the Ashesite upgrade, built through create(). create()
 * passes ModTemplateItem translated tooltip lines styled with the inherited TITLE_FORMAT and
 * DESCRIPTION_FORMAT, four armour outlines for the empty base slot and one ingot outline for the
 * empty addition slot. The item also reports a copy of itself as what is left over when it is used
 * in crafting.
 */
package com.Lanlemex.ashes.server.commons.item.template;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AshesiteTemplate extends ModTemplateItem {
    private static final Component ASHESITE_UPGRADE = Component.m_237115_("item.ashes.ashes_upgrade.desc").m_130940_(TITLE_FORMAT);
    private static final Component ASHESITE_UPGRADE_APPLIES_TO = Component.m_237115_("item.ashes.ashes_upgrade.applies_to.desc").m_130940_(DESCRIPTION_FORMAT);
    private static final Component ASHESITE_UPGRADE_INGREDIENTS = Component.m_237115_("item.ashes.ashes_upgrade.ingredients.desc").m_130940_(DESCRIPTION_FORMAT);
    /**
     * Both slot descriptions use the same translation key, so the base and addition slots show the
     * same text.
     */
    private static final Component ASHESITE_UPGRADE_BASE_SLOT_DESCRIPTION = Component.m_237115_("normal.ashes.empty_text");
    private static final Component ASHESITE_UPGRADE_ADDITIONS_SLOT_DESCRIPTION = Component.m_237115_("normal.ashes.empty_text");

    public AshesiteTemplate(Component pAppliesTo, Component pIngredients, Component pUpgradeDescription, Component pBaseSlotDescription, Component pAdditionsSlotDescription, List<ResourceLocation> pBaseSlotEmptyIcons, List<ResourceLocation> pAdditionalSlotEmptyIcons) {
        super(pAppliesTo,pIngredients,pUpgradeDescription,pBaseSlotDescription,pAdditionsSlotDescription,pBaseSlotEmptyIcons,pAdditionalSlotEmptyIcons);
    }

    public static AshesiteTemplate create() {
        return new AshesiteTemplate(ASHESITE_UPGRADE_APPLIES_TO,ASHESITE_UPGRADE_INGREDIENTS, ASHESITE_UPGRADE,ASHESITE_UPGRADE_BASE_SLOT_DESCRIPTION,ASHESITE_UPGRADE_ADDITIONS_SLOT_DESCRIPTION,AshesiteUpgradeIconList(),AshesiteUpgradeMaterialList());
    }

    @Override
    public boolean hasCraftingRemainingItem(@NotNull ItemStack itemStack) {
        return true;
    }

    /**
     * Returns a full copy of the used stack, count and tag included, as the remainder, which goes
     * with the true returned by hasCraftingRemainingItem.
     */
    @Override
    public @NotNull ItemStack getCraftingRemainingItem(ItemStack itemStack) {
        return itemStack.m_41777_();
    }

    private static List<ResourceLocation> AshesiteUpgradeIconList() {
        return List.of(EMPTY_SLOT_HELMET, EMPTY_SLOT_CHESTPLATE, EMPTY_SLOT_LEGGINGS, EMPTY_SLOT_BOOTS);
    }

    private static List<ResourceLocation> AshesiteUpgradeMaterialList() {
        return List.of(EMPTY_SLOT_INGOT);
    }
}
