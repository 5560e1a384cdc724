/*
 * Checks which textures and layers the wolf renderer uses by recording the render types it asks
 * the buffer for. The first test draws an angry wolf that exists only in a client level. It
 * expects the angry body texture and then the angry glow, then changes the wolf's look and expects
 * different PoseStack rotations. The second test tames one wolf and makes another a baby on the
 * server, runs two server ticks, and draws both client copies. It checks their textures in draw
 * order, reduced to file names.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AshesWolfRendererTest {
    /** Rendering an angry wolf poses its model from the wolf's head, draws it with the angry texture, then its glow layer with the angry glow. */
    @Test
    void anAngryWolfIsPosedAndDrawnWithTheAngryTextureAndItsLayers() {
        TestRegistries.fillClient();
        AshesWolf wolf = ModEntities.ASHES_WOLF.get().m_20615_(new ClientLevel());
        wolf.m_7870_(400);
        List<String> types = new ArrayList<>();
        // Records each render type asked for, in order, as its string form, which includes the
        // texture path. Null is returned since nothing is drawn into.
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
        // The copy is needed because rotations is the very list the PoseStack keeps adding to;
        // clearing it without a copy would leave the comparison below checking a list against
        // itself.
        List<Quaternionf> level = new ArrayList<>(rotations);
        rotations.clear();
        wolf.m_146926_(40);
        wolf.f_19860_ = 40;
        Minecraft.m_91087_().m_91290_().m_114384_(wolf, 0, 64, 0, 0, 0, poseStack, buffer, 15728880);
        // Quaternionf equality compares components, so this fails only if the new look leaves
        // every recorded rotation as it was.
        assertNotEquals(level, rotations);
    }

    /**
     * A wolf the player tames on the server is drawn tame (with its collar) and, ordered to sit by the taming, sitting on the
     * client, and one made a baby there is drawn a baby.
     */
    @Test
    void wolvesTamedOrMadeBabyOnTheServerAreDrawnSoOnTheClient() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
        ServerLevel level = (ServerLevel) player.m_9236_();
        AshesWolf tamed = ModEntities.ASHES_WOLF.get().m_20615_(level);
        AshesWolf baby = ModEntities.ASHES_WOLF.get().m_20615_(level);
        level.m_7967_(tamed);
        level.m_7967_(baby);
        // The 64 items match the 64 tries below, so the stack cannot run out before the loop ends
        // even if each try uses one.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.ASH_BONE.get(), 64));
        // Allows up to 64 interactions and stops at the first that leaves the wolf tamed.
        for (int i = 0; i < 64 && !tamed.m_21824_(); i++) player.m_36157_(tamed, InteractionHand.MAIN_HAND);
        baby.m_6863_(true);
        // Two server ticks are run before the client copies are checked.
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        assertTrue(((AshesWolf) minecraft.f_91073_.m_6815_(tamed.m_19879_())).m_21825_());
        List<String> types = new ArrayList<>();
        for (AshesWolf wolf : List.of(tamed, baby)) {
            minecraft.m_91290_().m_114384_(minecraft.f_91073_.m_6815_(wolf.m_19879_()), 0, 64, 0, 0, 0, new PoseStack(), type -> {
                types.add(type.toString().replaceAll(".*/|]+$", ""));
                return null;
            }, 15728880);
        }
        // The tamed wolf gives its body, the collar and its glow layer. The baby gives its own
        // body and layer and no collar.
        assertEquals(List.of("ashes_wolf.png", "wolf_collar.png", "ashes_wolf_layer.png", "ashes_wolf_baby.png", "ashes_wolf_baby_layer.png"), types);
    }
}
