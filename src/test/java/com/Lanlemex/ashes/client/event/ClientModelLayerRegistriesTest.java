package com.Lanlemex.ashes.client.event;

import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientModelLayerRegistriesTest {
    /** Each layer the mod registers on the mod bus is in the client's model set and bakes into a part tree. */
    @Test
    void everyRegisteredLayerDefinitionBuilds() {
        TestRegistries.fillClient();
        List<ModelLayerLocation> registered = new ArrayList<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.RegisterLayerDefinitions() {
            @Override
            public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
                registered.add(location);
            }
        });

        assertTrue(registered.contains(ModResLayer.BASIC_SKULL_LAYER));
        assertEquals(10, registered.size());
        for (ModelLayerLocation location : registered) {
            ModelPart root = Minecraft.m_91087_().m_167973_().m_171103_(location);
            assertTrue(root.m_171331_().count() > 1, location.toString());
        }
    }
}
