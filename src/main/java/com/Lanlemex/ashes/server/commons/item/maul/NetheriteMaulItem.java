/*
 * A maul on the vanilla netherite tier that only returns fixed tuning numbers to AbstractMaulItem.
 */
package com.Lanlemex.ashes.server.commons.item.maul;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

public class NetheriteMaulItem extends AbstractMaulItem {

    public NetheriteMaulItem() {
        // Built with 3.0F and 0.15F; fire resistant but with default rarity.
        super(Tiers.NETHERITE, 3.0F, 0.15F, new Item.Properties().fireResistant());
    }

    @Override
    public float getCritDamage() {
        return 0.75f;
    }

    @Override
    public float getMissingHealthRatio() {
        return 0.008f;
    }

    @Override
    public float getMaxHealthRatio() {
        return 0.035f;
    }

    /**
     * A constant bonus that ignores the stack passed in.
     */
    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        return 0.55f;
    }

    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/netherite_maul.png");
    }

    @Override
    public float getBaseDamageBonus() {
        return 0.1f;
    }

    @Override
    public float getDamageBonusPerLevel() {
        return 0.025f;
    }

    @Override
    public float getMaxDamageBonus() {
        return 0.2f;
    }

    /**
     * The same 0.03 per-level value the ashesite maul uses.
     */
    @Override
    public float getDamagePerLevel() {
        return 0.03f;
    }
}
