/*
 * Client-side renderer for AshesSkeleton that draws a fading trail of translucent copies behind
 * the mob. After the normal draw, it may record a snapshot of the main model's bone poses and
 * position into the entity's trailSnapshots list. It then drops snapshots that are too old or
 * beyond a cap, and redraws every remaining snapshot through a separate shadowModel. The trail
 * list and lastTrailTick are stored on the entity, so each skeleton keeps its own trail while one
 * renderer serves them all.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesSkeletonModel;
import com.Lanlemex.ashes.client.render.RenderTypes;
import com.Lanlemex.ashes.client.render.layer.LayerGlow;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesSkeleton;
import com.Lanlemex.ashes.server.util.ModelPartPose;
import com.Lanlemex.ashes.server.util.ModelSnapshot;
import com.Lanlemex.ashes.server.util.ModelUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class AshesSkeletonRenderer extends HumanoidMobRenderer<AshesSkeleton, AshesSkeletonModel<AshesSkeleton>> {
    private static final ResourceLocation SKELETON_LOCATION = AshesModLoader.res("textures/entity/ashes_skeleton/ashes_skeleton.png");
    private static final ResourceLocation SKELETON_LAYER = AshesModLoader.res("textures/entity/ashes_skeleton/ashes_skeleton_layer.png");
    private static final RenderType TRAIL_RENDER_TYPE = RenderTypes.entityTranslucentNoDepth(SKELETON_LOCATION);
    /**
     * Minimum gap in bob units between two recorded snapshots.
     */
    private static final float SNAPSHOT_INTERVAL = 0.8f;// 快照间隔时间（游戏刻）
    /**
     * Age in bob units at which a snapshot is removed and its alpha reaches zero.
     */
    private static final float SNAPSHOT_LIFESPAN = 4f;// 快照存活时间（游戏刻）
    private static final float SCALE = 1f;
    /**
     * A second model instance only for trail copies, so loading old poses into it never changes
     * the main model's pose.
     */
    private final AshesSkeletonModel<AshesSkeleton> shadowModel;


    public AshesSkeletonRenderer(EntityRendererProvider.Context ctx) {
        // Uses three fixed ModelLayers locations for the body and the inner and outer armor
        // models.
        this(ctx,ModelLayers.f_171236_,ModelLayers.f_171238_,ModelLayers.f_171239_);
    }

    public AshesSkeletonRenderer(EntityRendererProvider.Context pContext, ModelLayerLocation pSkeletonLayer, ModelLayerLocation pInnerModelLayer, ModelLayerLocation pOuterModelLayer) {
        super(pContext, new AshesSkeletonModel<>(pContext.m_174023_(pSkeletonLayer)), 0.5f);
        // The armor layer gets two extra models baked from the inner and outer layer locations.
        m_115326_(new HumanoidArmorLayer<>(this, new AshesSkeletonModel<>(pContext.m_174023_(pInnerModelLayer)), new AshesSkeletonModel<>(pContext.m_174023_(pOuterModelLayer)), pContext.m_266367_()));
        m_115326_(new LayerGlow<>(this, SKELETON_LAYER));
        // Always baked from ModelLayers.f_171236_, even when the four-argument constructor
        // receives a different pSkeletonLayer.
        this.shadowModel = new AshesSkeletonModel<>(pContext.m_174023_(ModelLayers.f_171236_));
    }

    @Override
    public void m_7392_(@NotNull AshesSkeleton pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The live mob is drawn first, and the trail copies are drawn after it.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        double currentX = Mth.m_14139_(pPartialTicks,pEntity.f_19854_, pEntity.m_20185_());
        double currentY = Mth.m_14139_(pPartialTicks,pEntity.f_19855_, pEntity.m_20186_());
        double currentZ = Mth.m_14139_(pPartialTicks,pEntity.f_19856_, pEntity.m_20189_());
        // bob acts as the trail clock: snapshot timestamps and ages are measured in its units.
        float bob = m_6930_(pEntity, pPartialTicks);
        // Sampling runs when the list is empty or more than 0.8 has passed; with lastTrailTick
        // 10.0, bob 10.5 skips and bob 10.9 samples, since 0.9 > 0.8. Pruning also runs only
        // inside this branch.
        if (pEntity.trailSnapshots().isEmpty() || bob - pEntity.lastTrailTick > SNAPSHOT_INTERVAL) {
            // This flag gates only adding; pruning below still runs, so an existing trail fades
            // out and empties when it is false.
            if (pEntity.shouldAddTrailSnapshot()) {
                // Reads the current pose of every named bone from the main model, not from
                // shadowModel.
                Map<String, ModelPartPose> snapshot = ModelUtil.saveModelSnapshot(m_7200_().boneNames(), m_7200_()::getAnyDescendantWithName);
                // The newest snapshot goes to index 0, which keeps the list newest-first; the size
                // cap below relies on that order.
                pEntity.trailSnapshots().add(0, Pair.of(new Vec3(currentX,currentY,currentZ), new ModelSnapshot(0f, Mth.m_14189_(pPartialTicks,pEntity.f_20884_,pEntity.f_20883_), bob, snapshot)));
                pEntity.lastTrailTick = bob;
            }
            // Age test: with bob 20.0, a snapshot stamped 15.5 is 4.5 > 4 old and is removed.
            pEntity.trailSnapshots().removeIf(p -> bob - p.getSecond().timestamp() > SNAPSHOT_LIFESPAN);
            // Hard cap of 32 entries, trimmed from the tail, which holds the oldest snapshots.
            while (pEntity.trailSnapshots().size() > 32) {
                pEntity.trailSnapshots().remove(pEntity.trailSnapshots().size() - 1);
            }
        }
        // Every stored snapshot is redrawn on each frame, including frames that take no new
        // sample.
        for (int i = 0; i < pEntity.trailSnapshots().size(); i++) {
            // Each copy gets its own push/pop pair, so its translation and rotations do not carry
            // over to the next copy.
            pMatrixStack.m_85836_();
            Vec3 trailPos = pEntity.trailSnapshots().get(i).getFirst();
            ModelSnapshot snapshot = pEntity.trailSnapshots().get(i).getSecond();
            // Copies the stored bone poses onto shadowModel before it is drawn.
            ModelUtil.loadPoseFromSnapshot(snapshot.poses(), shadowModel::getAnyDescendantWithName);
            // The offset from the live position keeps each copy at the world spot where it was
            // recorded while the mob moves on.
            pMatrixStack.m_85837_(trailPos.f_82479_ - currentX,trailPos.f_82480_ - currentY,trailPos.f_82481_ - currentZ);
            pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(360F - snapshot.yRot()));
            pMatrixStack.m_85841_(SCALE, SCALE, SCALE);
            pMatrixStack.m_252781_(Axis.f_252529_.m_252977_(180F - snapshot.xRot()));
            m_7546_(pEntity, pMatrixStack, pPartialTicks);
            pMatrixStack.m_252880_(0.0F, -1.5F, 0.0F);
            VertexConsumer vertexConsumer = pBuffer.m_6299_(TRAIL_RENDER_TYPE);
            // Alpha falls linearly from 0.35 at age 0 to 0 at age 4; age 1 gives (1 - 1/4) * 0.35
            // = 0.2625.
            float modelAlpha = (1.0f - Mth.m_14036_((bob - snapshot.timestamp()),0f,SNAPSHOT_LIFESPAN) / SNAPSHOT_LIFESPAN) * 0.35f;
            // Copies at zero alpha are skipped, but the stack is still popped below.
            if (modelAlpha > 0f) {
                shadowModel.renderToBufferV2(pMatrixStack, vertexConsumer, pPackedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, modelAlpha);
            }
            pMatrixStack.m_85849_();
        }


    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(AshesSkeleton pEntity) {
        return SKELETON_LOCATION;
    }
}
