// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ItemCombinerMenu;

public abstract class ItemCombinerScreen<T extends ItemCombinerMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation menuResource;

    public ItemCombinerScreen(T menu, Inventory playerInventory, Component title, ResourceLocation menuResource) {
        super(menu, playerInventory, title);
        this.menuResource = menuResource;
    }

    /** The menu's image, then the error icon over it. */
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280218_(this.menuResource, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
        this.m_266390_(guiGraphics, this.f_97735_, this.f_97736_);
    }

    protected abstract void m_266390_(GuiGraphics guiGraphics, int x, int y);
}
