/*
 * Pairs an optional base-item filter with the effects a trait grants; a null filter lets the trait
 * apply to any base stack.
 */
package com.Lanlemex.ashes.custom.trait;

import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record TraitDefinition(Ingredient applicable, UpgradeEffectApplier.Effects effects) {

    public boolean isApplicable(ItemStack baseStack) {
        return applicable == null || applicable.test(baseStack);
    }
}
