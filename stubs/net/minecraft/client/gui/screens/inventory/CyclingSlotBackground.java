// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** An empty slot's icons, shown in turn: the next one every 30 ticks, fading in over 4. */
public class CyclingSlotBackground {
    private final int slotIndex;
    private List<ResourceLocation> icons = List.of();
    private int tick;
    private int iconIndex;

    public CyclingSlotBackground(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    /** A tick with the icons to show: new icons start from the first. */
    public void m_266287_(List<ResourceLocation> icons) {
        if (!this.icons.equals(icons)) {
            this.icons = icons;
            this.iconIndex = 0;
        }
        if (!this.icons.isEmpty() && ++this.tick % 30 == 0) this.iconIndex = (this.iconIndex + 1) % this.icons.size();
    }

    /** An empty slot draws its icon's sprite of the block atlas (over the one before it while fading in). */
    public void m_266270_(AbstractContainerMenu containerMenu, GuiGraphics guiGraphics, float partialTick, int x, int y) {
        Slot slot = containerMenu.m_38853_(this.slotIndex);
        if (this.icons.isEmpty() || slot.m_6657_()) return;
        float alpha = this.icons.size() > 1 && this.tick >= 30 ? Math.min(this.tick % 30 + partialTick, 4.0F) / 4.0F : 1.0F;
        if (alpha < 1.0F) this.renderIcon(slot, this.icons.get(Math.floorMod(this.iconIndex - 1, this.icons.size())), 1.0F - alpha, guiGraphics, x, y);
        this.renderIcon(slot, this.icons.get(this.iconIndex), alpha, guiGraphics, x, y);
    }

    private void renderIcon(Slot slot, ResourceLocation icon, float alpha, GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280565_(x + slot.f_40220_, y + slot.f_40221_, 0, 16, 16, Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(icon), 1.0F, 1.0F, 1.0F, alpha);
    }
}
