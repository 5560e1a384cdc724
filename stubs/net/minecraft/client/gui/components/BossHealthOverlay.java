// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.BossEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client's boss bars, by the id of their server event. */
public class BossHealthOverlay {
    final Map<UUID, LerpingBossEvent> f_93699_ = new LinkedHashMap<>();

    /** Each bar, 12 pixels from the top and 19 apart while in the top third, posts BossEventProgress; nothing is drawn. */
    public void m_280652_(GuiGraphics guiGraphics) {
        int y = 12;
        for (LerpingBossEvent bar : this.f_93699_.values()) {
            MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.BossEventProgress(guiGraphics, bar, guiGraphics.m_280182_() / 2 - 91, y));
            y += 19;
            if (y >= guiGraphics.m_280206_() / 3) break;
        }
    }

    /** As the boss event packets: the server event's bar is added or takes its name and progress, or, removed, is dropped. */
    public void update(BossEvent event, boolean removed) {
        if (removed) {
            this.f_93699_.remove(event.m_18860_());
            return;
        }
        LerpingBossEvent bar = this.f_93699_.computeIfAbsent(event.m_18860_(), id -> new LerpingBossEvent(id, event.m_18861_(), event.m_142717_(), event.m_18862_(), event.m_18863_()));
        bar.m_6456_(event.m_18861_());
        bar.m_142711_(event.m_142717_());
    }
}
