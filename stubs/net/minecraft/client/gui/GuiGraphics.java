// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GuiGraphics {
    /** The GUI's width and height: those of the default window (854 by 480 at scale 2). */
    public int m_280182_() {
        return 427;
    }

    public int m_280206_() {
        return 240;
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return 0;
    }

    public void m_280565_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite, float red, float green, float blue, float alpha) {
    }

    public void m_280218_(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
    }

    /** An item's tooltip: the stack's lines for the client's player, drawn as a tooltip of those lines. */
    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        List<Component> lines = stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_);
        this.m_280245_(font, lines.stream().<FormattedCharSequence>map(line -> new Font.Line(line.getString())).toList(), mouseX, mouseY);
    }

    public void m_280245_(Font font, List<? extends FormattedCharSequence> tooltipLines, int mouseX, int mouseY) {
    }
}
