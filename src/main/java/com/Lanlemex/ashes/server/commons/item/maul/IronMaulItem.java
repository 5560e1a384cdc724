/*
 * A maul on the vanilla iron tier that only returns fixed tuning numbers to AbstractMaulItem.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

public class IronMaulItem extends AbstractMaulItem {

    public IronMaulItem() {
        // Built with 1.0f and 0.05f and default item properties.
        super(Tiers.IRON, 1.0f, 0.05f, new Item.Properties());
    }

    /**
     * Thrown hits get no bonus at all.
     */
    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        return 0.0f;
    }

    /**
     * getCritDamage is not overridden, so the superclass value applies.
     */
    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/iron_maul.png");
    }

    @Override
    public float getMissingHealthRatio() {
        return 0.0016f;
    }

    @Override
    public float getMaxHealthRatio() {
        return 0.007f;
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.06f;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.015f;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.12f;
    }

    @Override
    public float getDamagePerLevel() {
        return 0.02f;
    }
}
