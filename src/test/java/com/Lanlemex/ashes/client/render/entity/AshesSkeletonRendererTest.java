/*
 * Checks the skeleton renderer by drawing skeletons through the client's entity render dispatcher
 * and recording what the draws do. The first test draws a skeleton that exists only in a client
 * level. A PoseStack subclass and a buffer lambda share one list, so each rotation is filed under
 * the model being drawn, and the rotations of the first and the last model drawn are compared. The
 * second test spawns a skeleton on the server and runs server and client ticks in turn. It then
 * draws the client copy and reads the pose left on the renderer's model. Both tests call
 * TestRegistries.fillClient() before any registered entity type is read.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.client.model.entity.AshesSkeletonModel;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AshesSkeletonRendererTest {
    /** A running skeleton leaves an afterimage, drawn in the pose its model had when the image was recorded (here, looking down). */
    @Test
    void theAfterimageIsDrawnInTheRecordedPose() {
        TestRegistries.fillClient();
        AshesSkeleton skeleton = ModEntities.ASHES_SKELETON.get().m_20615_(new ClientLevel());
        skeleton.m_20256_(new Vec3(0.5, 0, 0));
        skeleton.m_146926_(40);
        skeleton.f_19860_ = 40;
        // The parts' rotations, in a list per model drawn (each drawing asks the buffer for its render type first).
        List<List<String>> drawn = new ArrayList<>();
        // Returns null for every render type, since nothing is drawn into. Each request opens a
        // new list, and the rotations that follow are filed there.
        MultiBufferSource buffer = type -> {
            drawn.add(new ArrayList<>());
            return null;
        };
        PoseStack poseStack = new PoseStack() {
            @Override
            public void m_252781_(Quaternionf rotation) {
                // Rotations pushed before the first buffer request belong to no drawn model and
                // are dropped.
                if (!drawn.isEmpty()) drawn.get(drawn.size() - 1).add(rotation.toString());
                super.m_252781_(rotation);
            }
        };
        Minecraft.m_91087_().m_91290_().m_114384_(skeleton, 0, 64, 0, 0, 0, poseStack, buffer, 15728880);

        List<String> body = drawn.get(0);
        List<String> afterimage = drawn.get(drawn.size() - 1);
        assertFalse(body.isEmpty());
        // Sorting makes the two lists compare as collections of rotations, whatever order the
        // parts were turned in.
        assertEquals(body.stream().sorted().toList(), afterimage.stream().sorted().toList());
    }

    /** A skeleton that walks toward the player on the server walks on the client: its copy is drawn with its legs swung. */
    @Test
    void aSkeletonWalkingOnTheServerIsDrawnWithItsLegsSwungOnTheClient() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        ServerLevel level = (ServerLevel) player.m_9236_();
        AshesSkeleton server = ModEntities.ASHES_SKELETON.get().m_20615_(level);
        server.m_6034_(8, 0, 0);
        level.m_7967_(server);
        AshesSkeleton skeleton = (AshesSkeleton) minecraft.f_91073_.m_6815_(server.m_19879_());
        // Each round runs one server tick and then one client tick. What the server changed
        // reaches the client copy before the client advances it.
        for (int i = 0; i < 10; i++) {
            level.m_8793_(() -> true);
            minecraft.m_91398_();
        }
        // The model's parts are posed during this render, so the model is read only after it. The
        // model comes from the renderer the dispatcher holds for this skeleton.
        minecraft.m_91290_().m_114384_(skeleton, 0, 64, 0, 0, 1.0F, new PoseStack(), type -> null, 15728880);
        AshesSkeletonModel<AshesSkeleton> model = ((AshesSkeletonRenderer) minecraft.m_91290_().m_114382_(skeleton)).m_7200_();
        assertNotEquals(0.0F, model.f_102813_.f_104203_);
    }
}
