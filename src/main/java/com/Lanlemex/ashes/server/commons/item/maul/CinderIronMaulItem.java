/*
 * A CINDER_IRON maul that only supplies fixed tuning numbers to AbstractMaulItem; it has no
 * behaviour of its own.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModTiers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CinderIronMaulItem extends AbstractMaulItem {

    public CinderIronMaulItem() {
        // Built with 1.0F and 0.08F and default item properties, so no rarity or fire resistance
        // is set.
        super(ModTiers.CINDER_IRON, 1.0F, 0.08F, new Item.Properties());
    }

    /**
     * A flat value that ignores the stack; it does not grow with smithing level.
     */
    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        return 0.35f;
    }

    @Override
    public float getCritDamage() {
        return 0.65f;
    }

    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/cinder_iron_maul.png");
    }

    /**
     * The ratio overrides below are plain constants read by the superclass.
     */
    @Override
    public float getMissingHealthRatio() {
        return 0.004f;
    }

    @Override
    public float getMaxHealthRatio() {
        return 0.0175f;
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.07f;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.0175f;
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
