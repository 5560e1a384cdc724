/*
 * Renders a thrown maul entity with its own model. The constructor bakes ThrownMaulModel from
 * ModResLayer.MAUL_LAYER. Each frame, m_7392_ rotates the pose stack from the weapon's angles,
 * takes a vertex consumer for the texture that m_5478_ returns, draws the model and then hands
 * over to the base renderer.
 */
package com.Lanlemex.ashes.client.render.item;

import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.item.ThrownMaulModel;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownMaul;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class MaulRender extends EntityRenderer<ThrownMaul> {

    private final ThrownMaulModel maulModel;

    public MaulRender(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.maulModel = new ThrownMaulModel(ctx.m_174023_(ModResLayer.MAUL_LAYER));
    }


    @Override
    public void m_7392_(ThrownMaul weapon, float entityYaw, float partialTickTimeIn, PoseStack poseStack, MultiBufferSource buffer, int packedLightIn) {
        poseStack.m_85836_();
        // Each angle comes from Mth.m_14179_ over partialTickTimeIn and two weapon values, then
        // takes a fixed offset (-90 here, +90 on the next line) before it becomes a rotation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTickTimeIn, weapon.f_19859_, weapon.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTickTimeIn, weapon.f_19860_, weapon.m_146909_()) + 90.0F));

        // The texture comes from m_5478_, so each maul entity can supply its own, and
        // weapon.isFoil() is forwarded as the last argument.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(buffer, maulModel.m_103119_(m_5478_(weapon)), false, weapon.isFoil());

        this.maulModel.m_7695_(poseStack, vertexconsumer, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Called after m_85849_, so the base renderer gets the pose stack without the two
        // rotations applied above.
        super.m_7392_(weapon, entityYaw, partialTickTimeIn, poseStack, buffer, packedLightIn);
    }

    @Override
    public ResourceLocation m_5478_( ThrownMaul entity) {
        return entity.getTextureLocation();
    }

}
