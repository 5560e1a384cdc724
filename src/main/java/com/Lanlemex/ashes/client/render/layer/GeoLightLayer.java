/*
 * Re-renders a GeckoLib model with an extra texture at a fixed brightness. render wraps a single
 * actuallyRender call in a pose push and pop, using a render type built from the layer texture and
 * that type's vertex consumer.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoLightLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    private final ResourceLocation layer;
    /**
     * This value is passed as the packed light instead of the caller's packedLight, so the layer's
     * brightness does not follow the light at the entity's position.
     */
    private static final int FULL_BRIGHT = 15728640;

    public GeoLightLayer(GeoRenderer<T> renderer, ResourceLocation layer) {
        super(renderer);
        this.layer = layer;
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The push and its matching pop keep any transforms applied during the nested render out
        // of the caller's pose stack.
        poseStack.m_85836_();
        RenderType layerEye = RenderType.m_110488_(layer);
        VertexConsumer energyBuffer = bufferSource.m_6299_(layerEye);
        // Colour and alpha are all 1.0F, so the layer texture is drawn opaque with its own
        // colours.
        this.getRenderer().actuallyRender(poseStack, animatable, bakedModel, layerEye, bufferSource, energyBuffer, false, partialTick, FULL_BRIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
