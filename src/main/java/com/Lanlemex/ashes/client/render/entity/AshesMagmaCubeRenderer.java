/*
 * Draws the ash magma cube with the stock magma cube model layer, picking a cooled or normal
 * texture from the entity and resizing it per cube. m_7392_ sets f_114477_ from the size before
 * the parent renders. m_7546_ scales the pose by size and squish, so the cube stretches vertically
 * while thinning sideways.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesMagmaCubeModel;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesMagmaCubeRenderer extends MobRenderer<AshesMagmaCube, AshesMagmaCubeModel<AshesMagmaCube>> {
    private static final ResourceLocation NORMAL =
            AshesModLoader.res("textures/entity/ashes_magma_cube/ashes_magma_cube_normal.png");
    private static final ResourceLocation COOLED =
            AshesModLoader.res("textures/entity/ashes_magma_cube/ashes_magma_cube_cooled.png");

    public AshesMagmaCubeRenderer(EntityRendererProvider.Context context) {
        super(context, new AshesMagmaCubeModel<>(context.m_174023_(ModelLayers.f_171197_)), 0.25F);
    }

    @Override
    protected int m_6086_(AshesMagmaCube pEntity, BlockPos pPos) {
        return 15;
    }

    /**
     * isCooled is checked on every call, so the texture swaps as soon as the flag changes.
     */
    @Override
    public ResourceLocation m_5478_(AshesMagmaCube pEntity) {
        if (pEntity.isCooled()) {
            return COOLED;
        } else {
            return NORMAL;
        }
    }

    @Override
    public void m_7392_(AshesMagmaCube pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Scales with size before the parent draws; for example, size 2 gives 0.5, twice the 0.25
        // used at construction.
        this.f_114477_ = 0.25F * (float)pEntity.getSize();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    protected void m_7546_(AshesMagmaCube pLivingEntity, PoseStack pPoseStack, float pPartialTickTime) {
        int i = pLivingEntity.getSize();
        // Larger cubes squish less. With size 2 and a blended squish of 0.5, f = 0.5 / 2 = 0.25
        // and f1 = 1 / 1.25 = 0.8.
        float f = Mth.m_14179_(pPartialTickTime, pLivingEntity.oSquish, pLivingEntity.squish) / ((float)i * 0.5F + 1.0F);
        float f1 = 1.0F / (f + 1.0F);
        // Continuing the example, x and z scale by 0.8 * 2 = 1.6 and y by 1.25 * 2 = 2.5.
        pPoseStack.m_85841_(f1 * (float)i, 1.0F / f1 * (float)i, f1 * (float)i);
    }
}
