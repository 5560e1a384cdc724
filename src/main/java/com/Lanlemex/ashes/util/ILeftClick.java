/*
 * Contract for handling a left click, given the item stack and living entity; returns a boolean.
 */
package com.Lanlemex.ashes.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ILeftClick {
    boolean onLeftClick(ItemStack stack, LivingEntity living);
}
