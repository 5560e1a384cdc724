/*
 * A maul on the vanilla gold tier that only returns fixed tuning numbers to AbstractMaulItem.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

public class GoldenMaulItem extends AbstractMaulItem {

    public GoldenMaulItem() {
        // Built with 2.0f and 0.07f and default item properties.
        super(Tiers.GOLD, 2.0f, 0.07f, new Item.Properties());
    }

    /**
     * A constant bonus that ignores the stack passed in.
     */
    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        return 0.22f;
    }

    @Override
    public float getCritDamage() {
        return 0.55f;
    }

    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/golden_maul.png");
    }

    /**
     * Health ratios just above the iron maul's 0.0016 and 0.007.
     */
    @Override
    public float getMissingHealthRatio() {
        return 0.0018f;
    }

    @Override
    public float getMaxHealthRatio() {
        return 0.0075f;
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.06f;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.02f;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.14f;
    }

    @Override
    public float getDamagePerLevel() {
        return 0.025f;
    }

}
