package com.Lanlemex.ashes.client.animation;

import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.entity.AshesWitherModel;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AshesWitherAnimationsTest {
    private static List<String> pose(AshesWitherModel model) {
        return model.root().m_171331_().map(p -> Arrays.toString(new float[] {p.f_104200_, p.f_104201_, p.f_104202_, p.f_104203_, p.f_104204_, p.f_104205_})).toList();
    }

    /** An attack the server starts on the wither reaches the client, and its keyframes move the model's parts from its idle pose, further as the ticks go on. */
    @Test
    void anAttackStartedByTheServerPosesTheModelAtEachTick() {
        TestRegistries.fillClient();
        ServerLevel level = (ServerLevel) ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0).m_9236_();
        AshesWitherBoss server = ModEntities.ASHES_WITHER.get().m_20615_(level);
        level.m_7967_(server);
        AshesWitherBoss wither = (AshesWitherBoss) Minecraft.m_91087_().f_91073_.m_6815_(server.m_19879_());
        AshesWitherModel model = new AshesWitherModel(Minecraft.m_91087_().m_167973_().m_171103_(ModResLayer.ASHES_WITHER_LAYER));
        model.m_6973_(wither, 0, 0, 10, 0, 0);
        List<String> idle = pose(model);

        server.playAnimation(AshesWitherBoss.CHARGE_ANIM);
        assertEquals(AshesWitherBoss.CHARGE_ANIM, wither.getCurrentAnimation());

        model.m_6973_(wither, 0, 0, 10, 0, 0);
        List<String> charging = pose(model);
        assertNotEquals(idle, charging);
        model.m_6973_(wither, 0, 0, 20, 0, 0);
        assertNotEquals(charging, pose(model));
    }
}
