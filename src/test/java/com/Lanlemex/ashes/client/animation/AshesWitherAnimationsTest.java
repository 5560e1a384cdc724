/*
 * Checks that an animation started on the server-side wither reaches its client copy and drives
 * the drawn model. render draws the client copy and reads back six float fields of every part in
 * the model's tree as strings, so two poses compare as plain lists. The test spawns the wither on
 * the server, finds its client copy by id and records the idle pose. It then starts the charge
 * animation on the server and expects the pose after 10 client ticks to differ from idle, and
 * after 10 more to differ again.
 */
package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.ashes.client.model.entity.AshesWitherModel;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AshesWitherAnimationsTest {
    /** The client draws the wither through its renderer: the pose its model took. */
    private static List<String> render(AshesWitherBoss wither) {
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        // The buffer source returns null for every render type; only the pose the model takes
        // while drawing is read afterwards.
        dispatcher.m_114384_(wither, 0, 64, 0, 0, 0, new PoseStack(), type -> null, 15728880);
        // The model is read after the draw because the draw is what sets its pose.
        AshesWitherModel model = (AshesWitherModel) ((LivingEntityRenderer<?, ?>) dispatcher.m_114382_(wither)).m_7200_();
        return model.root().m_171331_().map(p -> Arrays.toString(new float[] {p.f_104200_, p.f_104201_, p.f_104202_, p.f_104203_, p.f_104204_, p.f_104205_})).toList();
    }

    /** An attack the server starts on the wither reaches the client, and its keyframes move the drawn model's parts from its idle pose, further as the ticks go on. */
    @Test
    void anAttackStartedByTheServerPosesTheModelAtEachTick() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        // The first joined player's level is the server level the wither is added to.
        ServerLevel level = (ServerLevel) ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0).m_9236_();
        AshesWitherBoss server = ModEntities.ASHES_WITHER.get().m_20615_(level);
        level.m_7967_(server);
        // The client copy is found by the server entity's id, so the spawn must already have
        // reached the client.
        AshesWitherBoss wither = (AshesWitherBoss) minecraft.f_91073_.m_6815_(server.m_19879_());
        List<String> idle = render(wither);

        server.playAnimation(AshesWitherBoss.CHARGE_ANIM);
        // Checked on the client copy with no tick in between, so the start must reach the client
        // at once.
        assertEquals(AshesWitherBoss.CHARGE_ANIM, wither.getCurrentAnimation());

        for (int i = 0; i < 10; i++) minecraft.m_91398_();
        List<String> charging = render(wither);
        assertNotEquals(idle, charging);
        // Comparing with the previous pose rather than idle shows the keyframes keep moving
        // instead of holding one pose.
        for (int i = 0; i < 10; i++) minecraft.m_91398_();
        assertNotEquals(charging, render(wither));
    }
}
