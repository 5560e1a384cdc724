/*
 * Callback for an item left-clicked by a living entity, returning a boolean.
 */
package com.Lanlemex.ashes.server.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ILeftClick {
    boolean onLeftClick(ItemStack stack, LivingEntity player);
}
