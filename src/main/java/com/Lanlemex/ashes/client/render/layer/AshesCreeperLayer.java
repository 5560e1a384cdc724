/*
 * Overlays the creeper's layer texture on the creeper model as a second pass. The
 * AshesCreeperRenderer it is attached to calls m_6494_, which builds a render type from that
 * texture, gets the matching vertex consumer and redraws the parent model into it with the base
 * pass's pose and light.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesCreeperModel;
import com.Lanlemex.ashes.client.render.entity.AshesCreeperRenderer;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class AshesCreeperLayer extends RenderLayer<AshesCreeper, AshesCreeperModel<AshesCreeper>> {
    private static final ResourceLocation EYES = AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper_layer.png");

    public AshesCreeperLayer(AshesCreeperRenderer renderIn) {
        super(renderIn);
    }

    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, AshesCreeper entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The alpha is fixed at 1.0F, so the overlay never fades. Any change here applies to every
        // creeper drawn with this layer.
        float alpha = 1.0F;
        RenderType eyesRenderType = RenderType.m_110488_(EYES);
        VertexConsumer eyesVertex = bufferIn.m_6299_(eyesRenderType);
        // The method receives no overlay value, so the constant OverlayTexture.f_118083_ is
        // passed. The colour multipliers are all 1.0F, so the texture keeps its own colours.
        this.m_117386_().m_7695_(matrixStackIn, eyesVertex, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);
    }
}
