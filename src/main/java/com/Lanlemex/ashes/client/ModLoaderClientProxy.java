/*
 * Client-side proxy that replaces the common proxy's hooks when running on the client. clientInit
 * binds every mod entity and block entity to its renderer, the smithing menu to its screen, and
 * registers ClientEventHandler on the Forge bus; it is meant for client setup, after the registry
 * objects exist. A static map from boss bar UUID to render type is written through
 * setBossBarRender and removeBossBarRender, so renderers can look up how each bar should be drawn.
 */
package com.Lanlemex.ashes.client;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.event.ClientEventHandler;
import com.Lanlemex.ashes.client.gui.AshesSmithingGUI;
import com.Lanlemex.ashes.client.model.render.MiscFallingBlockRender;
import com.Lanlemex.ashes.client.render.block.BasicSkullBlockRender;
import com.Lanlemex.ashes.client.render.entity.AshArrowEntityRender;
import com.Lanlemex.ashes.client.render.entity.AshesAllayRender;
import com.Lanlemex.ashes.client.render.entity.AshesBlastRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesCreeperRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesGlowBallRender;
import com.Lanlemex.ashes.client.render.entity.AshesMagmaCubeRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesReaperRender;
import com.Lanlemex.ashes.client.render.entity.AshesRoamerRender;
import com.Lanlemex.ashes.client.render.entity.AshesSkeletonRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesWardenRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesWitherBossRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesWitherSkullRender;
import com.Lanlemex.ashes.client.render.entity.AshesWolfRenderer;
import com.Lanlemex.ashes.client.render.entity.LargeAshesGlowBallRenderer;
import com.Lanlemex.ashes.client.render.entity.NullRender;
import com.Lanlemex.ashes.client.render.item.MaulRender;
import com.Lanlemex.ashes.server.commons.ModLoaderCommonProxy;
import com.Lanlemex.ashes.server.commons.init.ModBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModMenuTypes;
import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only, so the server never loads the renderer and screen classes referenced here.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = AshesModLoader.MODID, value = Dist.CLIENT)
public class ModLoaderClientProxy extends ModLoaderCommonProxy {

    /**
     * Shared static state keyed by boss bar UUID: a new put replaces the earlier render type for
     * the same UUID, and removing an absent UUID changes nothing.
     */
    public static Map<UUID, Integer> BossBarRenderTypes = new HashMap<>();


    @Override
    public Player getClientSidePlayer() {
        // Reads the player from the client's Minecraft instance, letting common code reach the
        // local player through the proxy.
        return Minecraft.m_91087_().f_91074_;
    }

    @Override
    public void clientInit() {
        // Every .get() here needs its registry object already registered, which is why this runs
        // in client setup rather than in the constructor.
        BlockEntityRenderers.m_173590_(ModBlockEntity.BASIC_MOB_SKULLS.get(), BasicSkullBlockRender::new);
        EntityRenderers.m_174036_(ModEntities.ASH_ARROW.get(), AshArrowEntityRender::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_WITHER_SKULL.get(), AshesWitherSkullRender::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_BLAST.get(), AshesBlastRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_WITHER.get(), AshesWitherBossRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_ALLAY.get(), AshesAllayRender::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_ROAMER.get(), AshesRoamerRender::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_REAPER.get(), AshesReaperRender::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_GLOW_BALL.get(), AshesGlowBallRender::new);
        EntityRenderers.m_174036_(ModEntities.LARGE_ASHES_GLOW_BALL.get(), LargeAshesGlowBallRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_CREEPER.get(), AshesCreeperRenderer::new);
        EntityRenderers.m_174036_(ModEntities.MISC_FALLING_BLOCK_ENTITY.get(), MiscFallingBlockRender::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_SKELETON.get(), AshesSkeletonRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_WOLF.get(), AshesWolfRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_WARDEN.get(), AshesWardenRenderer::new);
        // SCREEN_SHAKER and GROUND_SMASH_ENTITY get NullRender, so they exist in the world without
        // a visible model.
        EntityRenderers.m_174036_(ModEntities.SCREEN_SHAKER.get(), NullRender::new);
        EntityRenderers.m_174036_(ModEntities.GROUND_SMASH_ENTITY.get(), NullRender::new);
        EntityRenderers.m_174036_(ModEntities.THROWN_MAUL.get(), MaulRender::new);
        // Both thrown ingot entities use the vanilla ThrownItemRenderer, which draws them as their
        // item.
        EntityRenderers.m_174036_(ModEntities.THROWN_ASHESITE_INGOT.get(), ThrownItemRenderer::new);
        EntityRenderers.m_174036_(ModEntities.THROWN_CINDER_IRON_INGOT.get(), ThrownItemRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ASHES_MAGMA_CUBE.get(), AshesMagmaCubeRenderer::new);
        // Binds the ASHES_SMITHING menu type to a factory, so opening that menu on the client
        // builds an AshesSmithingGUI from the menu, inventory and title.
        MenuScreens.<AshesSmithingMenu, AshesSmithingGUI>m_96206_(ModMenuTypes.ASHES_SMITHING.get(), (menu, inventory, title) -> {
            return new AshesSmithingGUI(menu, inventory, title);
        });
        // Registers an instance, so the handler's non-static subscribed methods receive Forge bus
        // events.
        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
    }

    @Override
    public void removeBossBarRender(UUID bossBar) {
        BossBarRenderTypes.remove(bossBar);
    }

    @Override
    public void setBossBarRender(UUID bossBar, int renderType) {
        BossBarRenderTypes.put(bossBar, renderType);
    }
}
