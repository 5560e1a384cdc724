/*
 * Client-side renderer for the AshesRoamer mob. It builds an AshesRoamerModel from the
 * ASHES_ROAMER_LAYER model part, adds a LayerGlow layer with its own texture, and returns one
 * fixed base texture for every roamer. Drawing itself is left entirely to MobRenderer.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.entity.AshesRoamerModel;
import com.Lanlemex.ashes.client.render.layer.LayerGlow;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesRoamer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesRoamerRender extends MobRenderer<AshesRoamer, AshesRoamerModel> {
    /**
     * The only base texture: m_5478_ returns it for every AshesRoamer whatever its state.
     */
    private static final ResourceLocation ASHES_ROMER_LOCATION = AshesModLoader.res("textures/entity/ashes_roamer/ashes_roamer.png");
    public AshesRoamerRender(EntityRendererProvider.Context ctext) {
        super(ctext, new AshesRoamerModel(ctext.m_174023_(ModResLayer.ASHES_ROAMER_LAYER)), 0.5f);
        // Sets the inherited f_114477_ to the same 0.5f that was passed to the super constructor.
        f_114477_ = 0.5f;
        // The glow layer reads a separate ashes_roamer_layer texture, not the base texture above.
        m_115326_(new LayerGlow<>(this,AshesModLoader.res("textures/entity/ashes_roamer/ashes_roamer_layer.png")));
    }

    @Override
    public void m_7392_(AshesRoamer pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation m_5478_(AshesRoamer pEntity) {
        return ASHES_ROMER_LOCATION;
    }


}
