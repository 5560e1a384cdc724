/*
 * Makes SmithingScreen report a recipe error when all three smithing slots are filled and the
 * template or addition has the IS_ASHES item tag. This is the same condition under which
 * SmithingMenuMixin empties the result. In every other case nothing is set, and the vanilla
 * hasRecipeError body runs.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.commons.init.ModTags;

import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SmithingScreen.class)
public class SmithingScreenMixin {
    @Inject(method = "hasRecipeError()Z", at = @At("HEAD"), cancellable = true, remap = true)
    private void forceErrorTooltip(CallbackInfoReturnable<Boolean> cir) {
        SmithingScreen screen = (SmithingScreen) (Object) this;
        SmithingMenu menu = (SmithingMenu) (Object) screen.m_6262_();

        // 任一槽为空则不处理
        ItemStack addition = menu.m_38853_(2).m_7993_();
        ItemStack template = menu.m_38853_(0).m_7993_();
        ItemStack gear = menu.m_38853_(1).m_7993_();
        if (template.m_41619_() || gear.m_41619_() || addition.m_41619_()) {
            // Returning without a value leaves the decision to the vanilla check, so empty slots
            // keep their usual behaviour.
            return;
        }

        // 附加材料或模板带有 IS_ASHES 标签时强制返回 true，显示错误提示
        if(
                        (addition.m_204117_(ModTags.ItemTags.IS_ASHES) ||
                        template.m_204117_(ModTags.ItemTags.IS_ASHES) )
        )
        {
            // Cancels the vanilla body. The error shows even when vanilla rules would accept the
            // inputs.
            cir.setReturnValue(true);
        }
    }
}
