// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class CustomizeGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;

    protected CustomizeGuiOverlayEvent(GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() { return this.guiGraphics; }

    @Cancelable
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        /**
         * Forge's BossEventProgress also has an increment with setIncrement for the gap to the
         * next bar, but this stub leaves it out.
         */
        private final LerpingBossEvent bossEvent;
        private final int x;
        private final int y;

        public BossEventProgress(GuiGraphics guiGraphics, LerpingBossEvent bossEvent, int x, int y) {
            super(guiGraphics);
            this.bossEvent = bossEvent;
            this.x = x;
            this.y = y;
        }

        public LerpingBossEvent getBossEvent() { return this.bossEvent; }

        public int getX() { return this.x; }

        public int getY() { return this.y; }
    }
}
