/*
 * Runs after SmithingMenu rebuilds its result. When all three input slots hold items and the
 * template or addition has the IS_ASHES item tag, it empties the result slot and clears the
 * selected recipe. The vanilla computation still runs first, and this only overrides its outcome.
 * SmithingScreenMixin tests the same condition to show the error marker.
 */
package com.Lanlemex.ashes.server.mixin.enject;

import com.Lanlemex.ashes.server.commons.init.ModTags;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmithingRecipe;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SmithingMenu.class)
public abstract class SmithingMenuMixin extends ItemCombinerMenu {
    @Shadow private @Nullable SmithingRecipe f_40242_;

    protected SmithingMenuMixin(@Nullable MenuType<?> pType, int pContainerId, Inventory pPlayerInventory, ContainerLevelAccess pAccess) {
        super(pType, pContainerId, pPlayerInventory, pAccess);
    }

    @Inject(method = "createResult()V", at = @At("TAIL"), remap = true)
    private void restrictTaggedAddition(CallbackInfo ci) {
        ItemStack template = this.f_39769_.m_8020_(0);  // 模板槽
        // The gear stack is only checked for emptiness and its tags are never tested. An IS_ASHES
        // gear item with an untagged template and addition still gets its vanilla result.
        ItemStack gear = this.f_39769_.m_8020_(1);  // 输入装备槽（待升级的主输入）
        ItemStack addition = this.f_39769_.m_8020_(2) ;  // 附加材料槽

        // 任一槽为空则不处理
        if (template.m_41619_() || gear.m_41619_() || addition.m_41619_()) {
            return;
        }

        // 核心限制：附加材料或模板带有 IS_ASHES 标签时禁止产出

        if(
                (addition.m_204117_(ModTags.ItemTags.IS_ASHES) ||
                template.m_204117_(ModTags.ItemTags.IS_ASHES) )
        )
        {
            // 强制清空输出槽（覆盖官方逻辑）
            this.f_39768_.m_6836_(0, ItemStack.f_41583_);
            // The shadowed recipe is cleared along with the output slot, so nothing later in the
            // menu still holds the recipe the vanilla pass selected.
            this.f_40242_ = null;
        }
    }
}
