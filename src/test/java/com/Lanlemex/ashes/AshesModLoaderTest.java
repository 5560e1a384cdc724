package com.Lanlemex.ashes;

import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.message.MessageBossBar;
import com.Lanlemex.ashes.server.message.MessageMusic;
import com.Lanlemex.ashes.server.message.MessageSwing;
import com.Lanlemex.ashes.server.network.ParticleEffectPacket;
import com.Lanlemex.simpleAnimLib.server.packet.SyncAnimationPacket;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AshesModLoaderTest {
    @Test
    void theLauncherFillsEveryRegistryAndRegistersTheMessagesInOrder() throws Exception {
        TestRegistries.fill();

        List<ResourceKey<? extends Registry<?>>> registries = List.of(ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCKS,
                ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.MOB_EFFECTS, ForgeRegistries.Keys.ENCHANTMENTS,
                ForgeRegistries.Keys.POTIONS, ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.PARTICLE_TYPES,
                ForgeRegistries.Keys.MENU_TYPES, Registries.f_256764_, ForgeRegistries.Keys.FEATURES,
                ForgeRegistries.Keys.ATTRIBUTES, ForgeRegistries.Keys.SENSOR_TYPES, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
                Registries.f_279569_);
        for (ResourceKey<? extends Registry<?>> key : registries) {
            assertTrue(ForgeRegistry.of(key).getKeys().stream().anyMatch(id -> id.m_135827_().equals(AshesModLoader.MODID)), key.toString());
        }
        // addEntityAttributes gives every mob of the mod the mod's attributes.
        assertNotNull(DefaultAttributes.m_22297_(ModEntities.ASHES_REAPER.get()).m_22250_(ModAttributes.VULNERABILITY.get()));
        assertEquals(List.of(MessageMusic.class, MessageSwing.class, ParticleEffectPacket.class, MessageBossBar.class, SyncAnimationPacket.class),
                List.copyOf(AshesModLoader.NETWORK_SEVER.getMessageTypes().values()));
        assertTrue(Files.readString(FMLPaths.CONFIGDIR.get().resolve("ashes.toml")).contains("BossReturnHome = 40"));
    }

    @Test
    void aDedicatedServerLeavesTheClientOnlySubscribersOut() throws Exception {
        TestRegistries.fill();
        List<ModelLayerLocation> registered = new ArrayList<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.RegisterLayerDefinitions() {
            @Override
            public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
                registered.add(location);
            }
        });
        assertTrue(registered.isEmpty());
    }
}
