package com.Lanlemex.ashes.client.event;

import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.entity.effect.ScreenShaker;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientEventHandlerTest {
    /** Keeps each blit as "texture x y u v width height", and each text drawn. */
    static class Recording extends GuiGraphics {
        final List<String> blits = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        @Override
        public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
            blits.add(texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
        }

        @Override
        public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
            texts.add(Component.Serializer.m_130716_(text).toString());
            return 0;
        }
    }

    @Test
    void aScreenShakerNearThePlayerShakesTheCameraOfARenderedFrame() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        LocalPlayer local = minecraft.f_91074_;
        Camera camera = minecraft.f_91063_.m_109153_();
        // The mod's shake two blocks from the player reaches the client; a frame's camera step posts ComputeCameraAngles, which the mod's handler turns.
        ScreenShaker.setScreenShake(player.m_9236_(), local.m_20182_().m_82520_(2, 0, 0), 10.0F, 0.5F, 20, 5);
        ScreenShaker shaker = minecraft.f_91073_.m_45976_(ScreenShaker.class, local.m_20191_().m_82400_(64)).get(0);
        float shake = shaker.getShakeAmount(local, 0.0F);
        assertTrue(shake > 0.0F);
        minecraft.f_91063_.m_109093_(0.0F, 0L, true);
        float ticks = local.f_19797_;
        assertEquals(local.m_146908_() + shake * Mth.m_14089_(ticks * 5.0F + 1.0F) * 25.0F, camera.m_90590_());
        assertEquals(local.m_146909_() + shake * Mth.m_14089_(ticks * 3.0F + 2.0F) * 25.0F, camera.m_90589_());
    }

    @Test
    void theAshesWithersBossBarsReachThePlayerNearItAndTheGuiDrawsThemWithTheModsRenderer() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        ServerLevel level = (ServerLevel) player.m_9236_();
        AshesWitherBoss wither = ModEntities.ASHES_WITHER.get().m_20615_(level);
        wither.m_6034_(0, 0, 10);
        level.m_7967_(wither);
        // Hurt, it shows its health on its bar at its next tick.
        wither.m_6469_(level.m_269111_().m_269075_(player), 30.0F);
        level.m_8793_(() -> true);
        float progress = (float) (wither.gRA() / wither.m_21233_());
        assertTrue(progress < 1.0F);

        // The GUI's boss overlay, 122 = 427 / 2 - 91 from the left, posts BossEventProgress for each bar: the mod draws the health bar's frame and fill, and 19 pixels lower the frame of the (empty) power bar.
        Recording graphics = new Recording();
        minecraft.f_91065_.m_280421_(graphics, 0.0F);
        assertEquals(List.of("ashes:textures/gui/boss_bar/boss_bar_0.png 122 12 0 0 182 5",
                "ashes:textures/gui/boss_bar/boss_bar_0.png 122 12 0 5 " + (int) (progress * 183) + " 5",
                "ashes:textures/gui/boss_bar/boss_bar_1.png 122 31 0 0 182 5"), graphics.blits);
        // Above each its name: the health bar's the wither's, its type's translatable description.
        assertEquals(List.of("{\"translate\":\"entity.ashes.ashes_wither\"}", "{\"translate\":\"entity.ashes.empty_text\"}"), graphics.texts);

        // Gone from the level, it takes its bars away.
        wither.m_146870_();
        level.m_8793_(() -> true);
        graphics = new Recording();
        minecraft.f_91065_.m_280421_(graphics, 0.0F);
        assertEquals(List.of(), graphics.blits);
    }
}
