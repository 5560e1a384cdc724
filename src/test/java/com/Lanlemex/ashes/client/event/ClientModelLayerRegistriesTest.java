package com.Lanlemex.ashes.client.event;

import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientModelLayerRegistriesTest {
    /** Each layer the mod's renderers and models bake is in the client's model set after the start, and bakes into a part tree. */
    @Test
    void everyRegisteredLayerDefinitionBuilds() {
        TestRegistries.fillClient();
        for (ModelLayerLocation location : List.of(ModResLayer.BASIC_SKULL_LAYER, ModResLayer.ASHES_WITHER_SKULL_LAYER, ModResLayer.ASHES_WOLF_LAYER,
                ModResLayer.BABY_ASHES_WOLF_LAYER, ModResLayer.ASHES_ROAMER_LAYER, ModResLayer.ASHES_REAPER_LAYER, ModResLayer.ASHES_WITHER_LAYER,
                ModResLayer.ASHES_WITHER_ARMOR_LAYER, ModResLayer.MAUL_LAYER, ModResLayer.GLOW_BALL_LAYER)) {
            ModelPart root = Minecraft.m_91087_().m_167973_().m_171103_(location);
            assertTrue(root.m_171331_().count() > 1, location.toString());
        }
    }
}
