// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CyclingSlotBackground {
    private final int slotIndex;
    private List<ResourceLocation> icons = List.of();

    public CyclingSlotBackground(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void m_266287_(List<ResourceLocation> icons) {
        this.icons = icons;
    }

    public void m_266270_(AbstractContainerMenu containerMenu, GuiGraphics guiGraphics, float partialTick, int x, int y) {
    }
}
