/*
 * Draws an extra layer over the AshesWolf model with one of four textures. The wolf's state
 * chooses between the normal and the angry pair, and getTextureLocationWithAgeableState from
 * RenderUtil then picks the adult or baby entry. The chosen location becomes a RenderType through
 * RenderType.m_110488_, a vertex consumer is taken from the buffer for it, and the parent model
 * draws into it.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.api.render.RenderUtil;
import com.Lanlemex.ashes.client.model.entity.AshesWolfModel;
import com.Lanlemex.ashes.client.render.entity.AshesWolfRenderer;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesWolfLayer extends RenderLayer<AshesWolf, AshesWolfModel<AshesWolf>> implements RenderUtil {
    private static final ResourceLocation NORMAL=AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_layer.png");
    private static final ResourceLocation ANGRY =AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_angry_layer.png");
    private static final ResourceLocation BABY_NORMAL =AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_baby_layer.png");
    private static final ResourceLocation BABY_ANGRY =AshesModLoader.res("textures/entity/ashes_wolf/ashes_wolf_angry_baby_layer.png");
    public AshesWolfLayer(AshesWolfRenderer renderIn) {
        super(renderIn);
    }

    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, AshesWolf entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // One value fills all four colour arguments, so the texture is drawn untinted and fully
        // opaque.
        float colour = 1.0F;



        // Only untamed, angry wolves use the angry glow texture
        RenderType eyes;
        // The normal pair is used when m_21824_() is true or m_21660_() is false; the angry pair
        // needs m_21824_() false together with m_21660_() true.
        if (entity.m_21824_() || !entity.m_21660_()) {
             eyes = RenderType.m_110488_(this.getTextureLocationWithAgeableState(entity, NORMAL, BABY_NORMAL));
        } else {
            eyes = RenderType.m_110488_(this.getTextureLocationWithAgeableState(entity, ANGRY, BABY_ANGRY));
        }
        VertexConsumer vertexConsumer = bufferIn.m_6299_(eyes);
        // Draws with the parent renderer's model, so this layer keeps no model of its own and
        // follows whatever that model is.
        this.m_117386_().m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, colour, colour, colour, colour);
    }
}
