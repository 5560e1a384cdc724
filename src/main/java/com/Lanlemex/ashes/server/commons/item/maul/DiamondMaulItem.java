/*
 * A maul on the vanilla diamond tier that only returns fixed tuning numbers to AbstractMaulItem.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

public class DiamondMaulItem extends AbstractMaulItem {

    public DiamondMaulItem() {
        // Built with 3.0f and 0.13f and default item properties.
        super(Tiers.DIAMOND, 3.0f, 0.13f, new Item.Properties());
    }

    /**
     * A constant bonus that ignores the stack passed in.
     */
    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        return 0.5f;
    }

    @Override
    public float getCritDamage() {
        return 0.7f;
    }

    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/diamond_maul.png");
    }

    /**
     * These values sit between the golden and netherite entries in every field.
     */
    @Override
    public float getMissingHealthRatio() {
        return 0.0064f;
    }

    @Override
    public float getMaxHealthRatio() {
        return 0.028f;
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.08f;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.02f;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.16f;
    }

    @Override
    public float getDamagePerLevel() {
        return 0.028f;
    }
}
