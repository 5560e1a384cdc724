/*
 * Entity model base whose rendering changes when f_102610_ is set: either the whole root is drawn
 * with one factor and offset, or head and body parts are drawn in separate blocks, each with its
 * own values. All settings are fixed at construction through a chain of constructors that fills in
 * defaults. Subclasses supply headParts and bodyParts, which are only drawn when isScaleAllParts
 * is overridden to return false.
 */
package com.Lanlemex.simpleAnimLib.client.model;

import com.Lanlemex.simpleAnimLib.server.api.SimpleAnimEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class AnimAgeabletModel<E extends Entity & SimpleAnimEntity> extends AnimateModel<E> {
    private final boolean scaleHead;
    private final float babyYHeadOffset;
    private final float babyZHeadOffset;
    private final float babyHeadScale;
    private final float babyBodyScale;
    private final float bodyYOffset;

    /**
     * Uses body factor 2.0, head factor 2.0 and body Y offset 24.0 alongside the given head
     * settings.
     */
    protected AnimAgeabletModel(final boolean pScaleHead, final float pBabyYHeadOffset, final float pBabyZHeadOffset) {
        this(pScaleHead, pBabyYHeadOffset, pBabyZHeadOffset, 2.0F, 2.0F, 24.0F);
    }

    protected AnimAgeabletModel(final boolean pScaleHead, final float pBabyYHeadOffset, final float pBabyZHeadOffset, final float pBabyHeadScale, final float pBabyBodyScale, final float pBodyYOffset) {
        this(RenderType::m_110458_, pScaleHead, pBabyYHeadOffset, pBabyZHeadOffset, pBabyHeadScale, pBabyBodyScale, pBodyYOffset);
    }

    protected AnimAgeabletModel(final Function<ResourceLocation, RenderType> pRenderType, final boolean pScaleHead, final float pBabyYHeadOffset, final float pBabyZHeadOffset, final float pBabyHeadScale, final float pBabyBodyScale, final float pBodyYOffset) {
        super(pRenderType);
        this.scaleHead = pScaleHead;
        this.babyYHeadOffset = pBabyYHeadOffset;
        this.babyZHeadOffset = pBabyZHeadOffset;
        this.babyHeadScale = pBabyHeadScale;
        this.babyBodyScale = pBabyBodyScale;
        this.bodyYOffset = pBodyYOffset;
    }

    /**
     * Defaults are no head factor and head offsets of 5 on Y and 2 on Z; offsets are later divided
     * by 16, giving 0.3125 and 0.125.
     */
    protected AnimAgeabletModel() {
        this(false, 5.0F, 2.0F);
    }

    protected abstract Iterable<ModelPart> headParts();

    protected abstract Iterable<ModelPart> bodyParts();

    /**
     * The default of true routes rendering through the root; return false to draw headParts and
     * bodyParts separately.
     */
    protected boolean isScaleAllParts() {
        return true;
    }

    @Override
    public void m_7695_(final PoseStack pPoseStack, final VertexConsumer pBuffer, final int pPackedLight, final int pPackedOverlay, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        if (this.f_102610_) {
            if (this.isScaleAllParts()) {
                // m_85841_ receives 1/babyBodyScale on all axes (0.5 with the default 2.0) and
                // m_252880_ receives bodyYOffset/16 on Y (1.5 with the default 24.0); the
                // m_85836_/m_85849_ pair around them keeps these values out of whatever the caller
                // draws after this block.
                pPoseStack.m_85836_();
                final float f1 = 1F / this.babyBodyScale;
                pPoseStack.m_85841_(f1, f1, f1);
                pPoseStack.m_252880_(0.0F, this.bodyYOffset / 16.0F, 0.0F);
                super.m_7695_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
                pPoseStack.m_85849_();
            } else {
                pPoseStack.m_85836_();
                // With scaleHead the head factor is 1.5/babyHeadScale, 0.75 with the default 2.0;
                // otherwise only the offset is applied.
                if (this.scaleHead) {
                    final float f = 1.5F / this.babyHeadScale;
                    pPoseStack.m_85841_(f, f, f);
                }
                pPoseStack.m_252880_(0.0F, this.babyYHeadOffset / 16.0F, this.babyZHeadOffset / 16.0F);
                headParts().forEach((part) -> part.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha));
                pPoseStack.m_85849_();
                // The body gets its own block so the head's factor and offset do not carry over
                // into it.
                pPoseStack.m_85836_();
                final float f1 = 1F / this.babyBodyScale;
                pPoseStack.m_85841_(f1, f1, f1);
                pPoseStack.m_252880_(0.0F, this.bodyYOffset / 16.0F, 0.0F);
                bodyParts().forEach((part) -> part.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha));
                pPoseStack.m_85849_();
            }
        } else if (this.isScaleAllParts()) {
            super.m_7695_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        } else {
            headParts().forEach((part) -> part.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha));
            bodyParts().forEach((part) -> part.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha));
        }
    }
}
