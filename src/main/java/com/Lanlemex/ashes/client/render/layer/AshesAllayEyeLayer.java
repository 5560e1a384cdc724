/*
 * Draws the allay's eye texture as an extra pass over the entity model. The renderer calls m_6494_
 * each frame; it builds a render type from the EYES texture, takes that type's vertex consumer
 * from the buffer source and renders the parent's model into it.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesAllayModel;
import com.Lanlemex.ashes.client.render.entity.AshesAllayRender;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class AshesAllayEyeLayer extends RenderLayer<AshesAllay, AshesAllayModel> {
    private static final ResourceLocation EYES = AshesModLoader.res("textures/entity/ashes_allay/ashes_allay_eyes.png");

    public AshesAllayEyeLayer(AshesAllayRender renderIn) {
        super(renderIn);
    }

    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, AshesAllay entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The alpha is always fully opaque, and the white 1.0F colour arguments leave the
        // texture's own colours unchanged.
        float alpha = 1.0F;
        RenderType eyesRenderType = RenderType.m_110488_(EYES);
        VertexConsumer eyesVertex = bufferIn.m_6299_(eyesRenderType);
        // The parent's model (m_117386_) is drawn with the same pose stack and packedLightIn as
        // the base pass. The eyes therefore line up with the body and receive the same light
        // value.
        this.m_117386_().m_7695_(matrixStackIn, eyesVertex, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);
    }
}
