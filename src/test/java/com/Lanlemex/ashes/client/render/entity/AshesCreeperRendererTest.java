package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesCreeperRendererTest {
    /** A creeper that swells on the client is drawn widened: its swelling, advanced by the client's ticks, reaches the renderer's scale. */
    @Test
    void aSwellingCreeperIsDrawnWidened() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel();
        minecraft.m_91156_(level);
        AshesCreeper creeper = ModEntities.ASHES_CREEPER.get().m_20615_(level);
        level.m_7967_(creeper);
        creeper.setSwellDir(1);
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
