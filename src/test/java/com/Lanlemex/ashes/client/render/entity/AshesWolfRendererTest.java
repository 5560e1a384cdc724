package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AshesWolfRendererTest {
    /** Rendering an angry wolf poses its model from the wolf's head, draws it with the angry texture, then its glow layer with the angry glow. */
    @Test
    void anAngryWolfIsPosedAndDrawnWithTheAngryTextureAndItsLayers() {
        TestRegistries.fillClient();
        AshesWolf wolf = ModEntities.ASHES_WOLF.get().m_20615_(new ClientLevel());
        wolf.m_7870_(400);
        List<String> types = new ArrayList<>();
        MultiBufferSource buffer = type -> {
            types.add(type.toString());
            return null;
        };
        List<Quaternionf> rotations = new ArrayList<>();
        PoseStack poseStack = new PoseStack() {
            @Override
            public void m_252781_(Quaternionf rotation) {
                rotations.add(rotation);
                super.m_252781_(rotation);
            }
        };

        Minecraft.m_91087_().m_91290_().m_114384_(wolf, 0, 64, 0, 0, 0, poseStack, buffer, 15728880);
        assertEquals(List.of("RenderType[entity_cutout_no_cull:CompositeState[texture[ashes:textures/entity/ashes_wolf/ashes_wolf_angry.png]]]",
                "RenderType[eyes:CompositeState[texture[ashes:textures/entity/ashes_wolf/ashes_wolf_angry_layer.png]]]"), types);
        List<Quaternionf> level = new ArrayList<>(rotations);
        rotations.clear();
        wolf.m_146926_(40);
        wolf.f_19860_ = 40;
        Minecraft.m_91087_().m_91290_().m_114384_(wolf, 0, 64, 0, 0, 0, poseStack, buffer, 15728880);
        assertNotEquals(level, rotations);
    }
}
