/*
 * Registers the mod's model layer definitions on the client. Forge calls registerLayerDefinitions
 * during the RegisterLayerDefinitions event. Each line pairs a ModResLayer location with a method
 * reference that builds its LayerDefinition. The suppliers are handed over without being called,
 * so no layer shape is built inside this method.
 */
package com.Lanlemex.ashes.client.event;

import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.block.BaseSkullModel;
import com.Lanlemex.ashes.client.model.entity.AshesGlowBallModel;
import com.Lanlemex.ashes.client.model.entity.AshesReaperModel;
import com.Lanlemex.ashes.client.model.entity.AshesRoamerModel;
import com.Lanlemex.ashes.client.model.entity.AshesWitherModel;
import com.Lanlemex.ashes.client.model.entity.AshesWolfModel;
import com.Lanlemex.ashes.client.model.item.ThrownMaulModel;
import com.Lanlemex.ashes.client.render.entity.AshesWitherSkullRender;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModelLayerRegistries {
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event){
        registerLayers(event, ModResLayer.BASIC_SKULL_LAYER, BaseSkullModel::createBodyLayer);
        // The wither skull layer's builder lives on the renderer class rather than on a model
        // class.
        registerLayers(event, ModResLayer.ASHES_WITHER_SKULL_LAYER, AshesWitherSkullRender::createSkullLayer);
        registerLayers(event, ModResLayer.ASHES_WOLF_LAYER, AshesWolfModel::createBodyLayer);
        // Wolf and wither each need two locations: adult and baby bodies for the wolf, and body
        // plus armor for the wither.
        registerLayers(event, ModResLayer.BABY_ASHES_WOLF_LAYER, AshesWolfModel::createBabyBodyLayer);
        registerLayers(event, ModResLayer.ASHES_ROAMER_LAYER, AshesRoamerModel::createBodyLayer);
        registerLayers(event, ModResLayer.ASHES_REAPER_LAYER, AshesReaperModel::createBodyLayer);
        registerLayers(event, ModResLayer.ASHES_WITHER_LAYER, AshesWitherModel::createBodyLayer);
        registerLayers(event, ModResLayer.ASHES_WITHER_ARMOR_LAYER, AshesWitherModel::createArmorLayer);
        registerLayers(event, ModResLayer.MAUL_LAYER, ThrownMaulModel::createBodyLayer);
        registerLayers(event, ModResLayer.GLOW_BALL_LAYER, AshesGlowBallModel::createBodyLayer);

    }

    /**
     * A thin forwarder to event.registerLayerDefinition that keeps each registration line short.
     */
    private static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event, ModelLayerLocation pLocation, Supplier<LayerDefinition> pSupplier){
        event.registerLayerDefinition(pLocation, pSupplier);
    }
}
