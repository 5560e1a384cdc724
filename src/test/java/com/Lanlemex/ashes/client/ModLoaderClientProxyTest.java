/*
 * Checks that, once the client is filled, the loader holds the client proxy and that its setup
 * registered renderers. The entity render dispatcher must return a renderer for each entity type
 * the mod registers. The block-entity renderers made from a new context must give a
 * BasicSkullBlockRender for the mod's skull block entity type.
 */
package com.Lanlemex.ashes.client;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.render.block.BasicSkullBlockRender;
import com.Lanlemex.ashes.server.commons.init.ModBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class ModLoaderClientProxyTest {
    /** On a client the loader takes the client proxy, whose setup gives each of the mod's entities and its skull their renderers (the smithing menu's screen: AshesSmithingGUITest). */
    @Test
    void clientSetupGivesEveryEntityAndTheSkullTheirRenderers() {
        // Must come first: the proxy choice and the renderer registrations are only observed after
        // the fill.
        TestRegistries.fillClient();
        assertInstanceOf(ModLoaderClientProxy.class, AshesModLoader.modLoaderCommonProxy);
        Minecraft minecraft = Minecraft.m_91087_();

        // A new client level is used only to construct the entities; they are never added to it.
        ClientLevel level = new ClientLevel();
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries())
            assertNotNull(minecraft.m_91290_().m_114382_(type.get().m_20615_(level)), type.getId().toString());
        // Each registered provider is turned into a renderer with a new context; the entry for the
        // skull block entity type must be the mod's skull renderer.
        assertInstanceOf(BasicSkullBlockRender.class, BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context()).get(ModBlockEntity.BASIC_MOB_SKULLS.get()));
    }
}
