/*
 * Item whose m_5812_ is always true, and which, when the instance is ASHED_NETHER_STAR, returns
 * false from m_41386_ for two damage types.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.init.ModItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ModSimpleFoiledItem extends Item {

    public ModSimpleFoiledItem(Item.Properties properties) {
        super(properties);
    }
    @Override
    public boolean m_41386_(DamageSource source) {
        // Compares against the registered instance, so other items built from this class keep the
        // parent result for every source.
        if(this.equals(ModItems.ASHED_NETHER_STAR.get())){
            if (source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268448_)) {
                return false;
            }
        }
        return super.m_41386_(source);
    }
    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }
}
