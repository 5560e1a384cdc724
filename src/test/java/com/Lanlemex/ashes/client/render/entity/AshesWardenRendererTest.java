/*
 * Checks that a roaring client-side warden is drawn in a different pose after twenty client ticks
 * than before them. The render helper draws the warden through the dispatcher and then snapshots
 * every part of the renderer's model as text. This lets two snapshots taken at different times be
 * compared by value.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.client.model.entity.AshesWardenModel;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Pose;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AshesWardenRendererTest {
    private static List<String> render(AshesWarden warden) {
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        // Draws with a fresh PoseStack and a buffer that returns null. Only the pose left on the
        // model afterwards is used.
        dispatcher.m_114384_(warden, 0, 64, 0, 0, 0, new PoseStack(), type -> null, 15728880);
        AshesWardenModel model = (AshesWardenModel) ((LivingEntityRenderer<?, ?>) dispatcher.m_114382_(warden)).m_7200_();
        // Each part becomes a string of its six floats at this moment. Holding the parts
        // themselves would let a later render overwrite the earlier snapshot, if the same model is
        // reused.
        return model.m_142109_().m_171331_().map(p -> Arrays.toString(new float[] {p.f_104200_, p.f_104201_, p.f_104202_, p.f_104203_, p.f_104204_, p.f_104205_})).toList();
    }

    /** A warden roaring on the client is drawn with a model whose pose moves with the roar from one time to the next. */
    @Test
    void aRoaringWardenChangesItsModelsPoseOverTime() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel();
        minecraft.m_91156_(level);
        AshesWarden warden = ModEntities.ASHES_WARDEN.get().m_20615_(level);
        level.m_7967_(warden);
        // The roaring pose arrives from the server, which starts the roar on this side.
        warden.m_20124_(Pose.ROARING);
        List<String> start = render(warden);
        // The twenty client ticks let the roar advance before the second snapshot is taken.
        for (int i = 0; i < 20; i++) minecraft.m_91398_();
        assertNotEquals(start, render(warden));
    }
}
