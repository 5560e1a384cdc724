package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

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
        MultiBufferSource buffer = type -> {
            drawn.add(new ArrayList<>());
            return null;
        };
        PoseStack poseStack = new PoseStack() {
            @Override
            public void m_252781_(Quaternionf rotation) {
                if (!drawn.isEmpty()) drawn.get(drawn.size() - 1).add(rotation.toString());
                super.m_252781_(rotation);
            }
        };
        Minecraft.m_91087_().m_91290_().m_114384_(skeleton, 0, 64, 0, 0, 0, poseStack, buffer, 15728880);

        List<String> body = drawn.get(0);
        List<String> afterimage = drawn.get(drawn.size() - 1);
        assertFalse(body.isEmpty());
        assertEquals(body.stream().sorted().toList(), afterimage.stream().sorted().toList());
    }
}
