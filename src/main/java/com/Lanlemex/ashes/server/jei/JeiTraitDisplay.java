/*
 * Carries the four stacks one trait view shows: template, base, addition, result.
 */
package com.Lanlemex.ashes.server.jei;

import net.minecraft.world.item.ItemStack;

record JeiTraitDisplay(ItemStack template, ItemStack base, ItemStack addition, ItemStack result) {}
