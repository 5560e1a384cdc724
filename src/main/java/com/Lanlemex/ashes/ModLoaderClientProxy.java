/*
 * Sets up the client side of the mod: the proxy overrides hand back the local player, pair each
 * mod entity and block entity type with the class that draws it, attach the smithing screen to its
 * menu type, and subscribe the client event handler. It also keeps a shared map from a UUID to an
 * integer boss bar type. setBossBarRender and removeBossBarRender write that map, and other client
 * code can read it through the public static field. Each pairing calls get() on a registry entry,
 * so clientInit must run after those entries exist.
 */
package com.Lanlemex.ashes;

import com.Lanlemex.ashes.client.event.ClientEventHandler;
import com.Lanlemex.ashes.client.gui.AshesSmithingGUI;
import com.Lanlemex.ashes.client.model.render.MiscFallingBlockRender;
import com.Lanlemex.ashes.client.render.block.BasicSkullBlockRender;
import com.Lanlemex.ashes.client.render.entity.AshArrowEntityRender;
import com.Lanlemex.ashes.client.render.entity.AshesAllayRender;
import com.Lanlemex.ashes.client.render.entity.AshesBlastRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesCreeperRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesGlowBallRender;
import com.Lanlemex.ashes.client.render.entity.AshesReaperRender;
import com.Lanlemex.ashes.client.render.entity.AshesRoamerRender;
import com.Lanlemex.ashes.client.render.entity.AshesSkeletonRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesWardenRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesWitherBossRenderer;
import com.Lanlemex.ashes.client.render.entity.AshesWitherSkullRender;
import com.Lanlemex.ashes.client.render.entity.AshesWolfRenderer;
import com.Lanlemex.ashes.client.render.entity.LargeAshesGlowBallRenderer;
import com.Lanlemex.ashes.client.render.entity.NullRender;
import com.Lanlemex.ashes.init.ModBlockEntity;
import com.Lanlemex.ashes.init.ModEntities;
import com.Lanlemex.ashes.init.ModMenuTypes;
import com.Lanlemex.ashes.inventory.AshesSmithingMenu;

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
 * Both annotations tie the class to the client side, so it is only loaded where the client classes
 * it uses are present.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "ashes" ,value = Dist.CLIENT)
public class ModLoaderClientProxy extends ModLoaderCommonProxy{
    /**
     * Shared mutable state keyed by UUID; a key holds one integer type at a time and stays until
     * removeBossBarRender is called with that UUID.
     */
    public static Map<UUID,Integer> BossBarRenderTypes = new HashMap<>();
    @Override
    public Player getClientSidePlayer() {
        // Reads the player field of the client instance that m_91087_ returns, rather than a
        // player stored in the proxy.
        return Minecraft.m_91087_().f_91074_;
    }
    @Override
    public void clientInit(){
        //注册方块实体渲染设定
        BlockEntityRenderers.m_173590_(ModBlockEntity.BASIC_MOB_SKULLS.get(), BasicSkullBlockRender::new);
        //注册实体渲染设定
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
        // The screen shaker entity type is given NullRender instead of a model renderer of its
        // own.
        EntityRenderers.m_174036_(ModEntities.SCREEN_SHAKER.get(), NullRender::new);
        // The two thrown ingot entities reuse the stock ThrownItemRenderer rather than a mod
        // renderer.
        EntityRenderers.m_174036_(ModEntities.THROWN_ASHESITE_INGOT.get(), ThrownItemRenderer::new);
        EntityRenderers.m_174036_(ModEntities.THROWN_CINDER_IRON_INGOT.get(), ThrownItemRenderer::new);
        //注册GUI设定
        MenuScreens.m_96206_(ModMenuTypes.ASHES_SMITHING.get(), (menu, inv, title) -> new AshesSmithingGUI((AshesSmithingMenu) menu, inv, title));
        //注册事件
        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
    }
    @Override
    public void removeBossBarRender(UUID index){
        // Removing a UUID that has no entry does nothing.
        BossBarRenderTypes.remove(index);
    }
    @Override
    public void setBossBarRender(UUID index,int type){
        // A second call for the same UUID replaces the earlier type.
        BossBarRenderTypes.put(index,type);
    }
}
