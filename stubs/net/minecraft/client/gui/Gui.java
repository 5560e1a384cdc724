// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;

public class Gui {
    private final BossHealthOverlay f_92999_ = new BossHealthOverlay();

    public Gui(Minecraft minecraft) {
    }

    /** The GUI over a frame; of its parts the stand-in has only the boss bars. */
    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
        this.f_92999_.m_280652_(guiGraphics);
    }

    public BossHealthOverlay m_93090_() {
        return this.f_92999_;
    }
}
