package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesCreeperRendererTest {
    /**
     * A creeper that swells on the server is drawn widened on the client: its swell direction reaches its client copy
     * with the server's tick, and the client's ticks advance the copy's swelling to the renderer's scale.
     */
    @Test
    void aCreeperSwellingOnTheServerIsDrawnWidenedOnTheClient() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        ServerLevel level = (ServerLevel) player.m_9236_();
        AshesCreeper server = ModEntities.ASHES_CREEPER.get().m_20615_(level);
        server.m_6034_(2, 0, 0);
        level.m_7967_(server);
        AshesCreeper creeper = (AshesCreeper) minecraft.f_91073_.m_6815_(server.m_19879_());
        // It targets the player beside it and starts to swell; the next tick sends that to the client.
        for (int i = 0; i < 20 && creeper.getSwellDir() < 0; i++) level.m_8793_(() -> true);
        assertEquals(1, creeper.getSwellDir());
        for (int i = 0; i < 10; i++) minecraft.m_91398_();
        assertTrue(creeper.getSwelling(1.0F) > 0.0F);

        List<Float> widths = new ArrayList<>();
        PoseStack poseStack = new PoseStack() {
            @Override
            public void m_85841_(float x, float y, float z) {
                widths.add(x);
                super.m_85841_(x, y, z);
            }
        };
        minecraft.m_91290_().m_114384_(creeper, 0, 64, 0, 0, 1.0F, poseStack, type -> null, 15728880);
        assertTrue(widths.stream().anyMatch(width -> width > 1.0F), widths.toString());
    }
}
