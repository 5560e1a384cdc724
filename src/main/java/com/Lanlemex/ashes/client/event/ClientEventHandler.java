package com.Lanlemex.ashes.client.event;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModLoaderClientProxy;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-only handler registered as an instance on the Forge event bus by ModLoaderClientProxy, so
 * its handlers are not static. It shakes the camera near ScreenShaker entities and draws the boss
 * bars that carry a mod render type.
 */
@OnlyIn(Dist.CLIENT)
public class ClientEventHandler {
    private static final double SHAKE_SEARCH_RANGE = 64.0D;
    private static final float MAX_SHAKE = 1.0F;
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;

    /**
     * Adds up the shake of every ScreenShaker around the player, capped at MAX_SHAKE, and swings
     * pitch, yaw and roll by up to 25 degrees times that amount at three different rates.
     */
    @SubscribeEvent
    public void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        float partialTick = (float) event.getPartialTick();
        float shake = 0.0F;
        for (ScreenShaker shaker : player.m_9236_().m_45976_(ScreenShaker.class, player.m_20191_().m_82400_(SHAKE_SEARCH_RANGE))) {
            shake += shaker.getShakeAmount(player, partialTick);
        }
        shake = Math.min(shake, MAX_SHAKE);
        if (shake > 0.0F) {
            float ticks = player.f_19797_ + partialTick;
            event.setPitch(event.getPitch() + shake * Mth.m_14089_(ticks * 3.0F + 2.0F) * 25.0F);
            event.setYaw(event.getYaw() + shake * Mth.m_14089_(ticks * 5.0F + 1.0F) * 25.0F);
            event.setRoll(event.getRoll() + shake * Mth.m_14089_(ticks * 4.0F) * 25.0F);
        }
    }

    /**
     * A bar whose id has a render type in ModLoaderClientProxy.BossBarRenderTypes is drawn here
     * instead of by vanilla: the frame row of that type's texture, the filled row cut to the
     * progress, and the name centred above. Bars without a render type are left to vanilla.
     */
    @SubscribeEvent
    public void onBossEventProgress(CustomizeGuiOverlayEvent.BossEventProgress event) {
        LerpingBossEvent bossEvent = event.getBossEvent();
        Integer renderType = ModLoaderClientProxy.BossBarRenderTypes.get(bossEvent.m_18860_());
        if (renderType == null) {
            return;
        }
        event.setCanceled(true);
        GuiGraphics graphics = event.getGuiGraphics();
        int x = event.getX();
        int y = event.getY();
        ResourceLocation texture = AshesModLoader.res("textures/gui/boss_bar/boss_bar_" + renderType + ".png");
        graphics.m_280218_(texture, x, y, 0, 0, BAR_WIDTH, BAR_HEIGHT);
        int filled = (int) (bossEvent.m_142717_() * (BAR_WIDTH + 1));
        if (filled > 0) {
            graphics.m_280218_(texture, x, y, 0, BAR_HEIGHT, Math.min(filled, BAR_WIDTH), BAR_HEIGHT);
        }
        Font font = Minecraft.m_91087_().f_91062_;
        Component name = bossEvent.m_18861_();
        graphics.m_280614_(font, name, x + BAR_WIDTH / 2 - font.m_92852_(name) / 2, y - 9, 0xFFFFFF, true);
    }
}
