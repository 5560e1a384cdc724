/*
 * Each frame the renderer reads the entity's block state, animation type, rise values and
 * quaternion, and draws the state as a block model through the dispatcher taken at construction.
 * All of this happens inside one pushed pose, so the lift and turn touch only this block.
 */
package com.Lanlemex.ashes.client.model.render;

import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renderer for the decorative falling blocks: draws the entity's block state from the block atlas,
 * turned by its quaternion and, for a simulated rupture, lifted by its animated height.
 */
@OnlyIn(Dist.CLIENT)
public class MiscFallingBlockRender extends EntityRenderer<MiscFallingBlockEntity> {
    private final BlockRenderDispatcher dispatcher;

    public MiscFallingBlockRender(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
        // The dispatcher is fetched once here and reused by every draw.
        this.dispatcher = context.m_234597_();
    }

    @Override
    public void m_7392_(MiscFallingBlockEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState state = entity.getBlockState();
        // Only a state that passes this test is drawn; the parent draw below runs either way.
        if (!state.m_60795_()) {
            poseStack.m_85836_();
            if (entity.getAnimType() == MiscFallingBlockEntity.BlockAnimType.SIMULATE_RUPTURE) {
                // The lift is blended by partial tick between last tick's and this tick's height,
                // so prevAnimY 0.2, animY 0.4 and partialTicks 0.5 give 0.3 blocks; other
                // animation types get no lift.
                poseStack.m_85837_(0.0D, Mth.m_14179_(partialTicks, entity.prevAnimY, entity.animY), 0.0D);
            }
            // The turn is applied inside the lift, so the block rotates in place at its raised
            // height instead of swinging the lift sideways.
            poseStack.m_252781_(entity.getQuaternions());
            // The block model spans 0..1, so it is shifted to turn about its bottom centre.
            poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
            this.dispatcher.m_110912_(state, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
            // Popping here undoes the lift, turn and shift before the parent draw runs.
            poseStack.m_85849_();
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MiscFallingBlockEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
