// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.block.state.BlockState;

public class SmithingMenu extends ItemCombinerMenu {
    private SmithingRecipe f_40242_;

    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(null, containerId, inventory, access);
    }

    protected boolean m_6560_(Player player, boolean hasStack) {
        return this.f_40242_ != null;
    }

    protected void m_142365_(Player player, ItemStack stack) {
    }

    protected boolean m_8039_(BlockState state) {
        return false;
    }

    public void m_6640_() {
    }

    /**
     * This stub defines no slots at all, whereas Minecraft's smithing menu has template, base,
     * addition and result slots.
     */
    protected ItemCombinerMenuSlotDefinition m_266183_() {
        return ItemCombinerMenuSlotDefinition.m_266303_().m_266441_();
    }
}
