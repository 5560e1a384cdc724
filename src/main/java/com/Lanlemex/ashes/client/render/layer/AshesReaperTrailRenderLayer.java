/*
 * Draws fading afterimages behind an AshesReaper while getCharge is true. On each render call it
 * first stores a snapshot of the reaper's position, yaw, time and bone transforms once the
 * snapshot interval has passed. It then replays every stored snapshot: it loads that snapshot's
 * bone values into the shared baked model and re-renders the model at the snapshot's offset with a
 * falling alpha. The live bone values are saved before the replay and written back after it,
 * because the same bone objects are used for the normal model pass.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.entity.types.animatableEntity.AbstractAnimatableAshesMonster;
import com.Lanlemex.ashes.util.ModelUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class AshesReaperTrailRenderLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * This render type draws the ghost copies and is set by the constructor's caller. It shadows
     * the render method's own renderType parameter, which is not used for the trail.
     */
    private final RenderType renderType;

    public AshesReaperTrailRenderLayer(GeoRenderer<T> renderer, RenderType trailRender) {
        super(renderer);
        this.renderType = trailRender;
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        AshesReaper reaper = (AshesReaper) animatable;
        if (!reaper.getCharge()) return;

        // The tick count plus partialTick gives a fractional time, so snapshot ages change
        // smoothly between ticks.
        float currentTime = reaper.f_19797_ + partialTick;

        // 时间驱动快照添加
        float last = reaper.lastSnapshotTime;
        // A negative lastSnapshotTime means no snapshot has been taken yet. Otherwise, with an
        // interval of 2 and a last time of 10.0, the next snapshot is added once currentTime
        // reaches 12.0.
        if (last < 0 || (currentTime - last) >= AshesReaper.getSnapshotInterval()) {
            Map<String, ModelUtil.boneTransform> transforms = new HashMap<>();
            for (CoreGeoBone bone : bakedModel.getBones()) {
                transforms.put(bone.getName(), new ModelUtil.boneTransform(
                        bone.getRotX(), bone.getRotY(), bone.getRotZ(),
                        bone.getPosX(), bone.getPosY(), bone.getPosZ(),
                        bone.getScaleX(), bone.getScaleY(), bone.getScaleZ()
                ));
            }
            reaper.addSnapshot(reaper.m_20182_(), reaper.m_146908_(), currentTime, transforms);
            // The time is stored on the reaper itself, so the interval check carries over from one
            // frame to the next.
            reaper.lastSnapshotTime = currentTime;
        }

        // 渲染快照
        Deque<AbstractAnimatableAshesMonster.Snapshot> snapshots = reaper.getTrailSnapshots();
        if (snapshots.isEmpty()) return;

        // 保存当前骨骼原始状态
        Map<String, ModelUtil.boneTransform> originalTransforms = new HashMap<>();
        for (CoreGeoBone bone : bakedModel.getBones()) {
            originalTransforms.put(bone.getName(), new ModelUtil.boneTransform(
                    bone.getRotX(), bone.getRotY(), bone.getRotZ(),
                    bone.getPosX(), bone.getPosY(), bone.getPosZ(),
                    bone.getScaleX(), bone.getScaleY(), bone.getScaleZ()
            ));
        }

        Vec3 currentPos = reaper.m_20182_();
        for (AbstractAnimatableAshesMonster.Snapshot snapshot : snapshots) {
            float age = currentTime - snapshot.timestamp();
            // Alpha falls linearly from 0.35 at age 0 to 0 at the lifespan. With a lifespan of 10,
            // age 5 gives 0.175, and age 12 is clamped to 0 and skipped.
            float alpha = (1.0f - Math.min(age / AshesReaper.getSnapshotLifespan(), 1.0f)) * 0.35f;
            if (alpha <= 0) continue;

            poseStack.m_85836_();
            // The snapshot position minus the current position places each copy relative to where
            // the reaper is being drawn now.
            Vec3 offset = snapshot.position().m_82546_(currentPos);
            poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);

            // 应用快照骨骼变换
            for (CoreGeoBone bone : bakedModel.getBones()) {
                var bt = snapshot.boneTransforms().get(bone.getName());
                // Bones absent from the snapshot keep whatever values they hold at that moment.
                if (bt != null) {
                    bone.setRotX(bt.rotX());
                    bone.setRotY(bt.rotY());
                    bone.setRotZ(bt.rotZ());
                    bone.setPosX(bt.posX());
                    bone.setPosY(bt.posY());
                    bone.setPosZ(bt.posZ());
                    bone.setScaleX(bt.scaleX());
                    bone.setScaleY(bt.scaleY());
                    bone.setScaleZ(bt.scaleZ());
                }
            }

            VertexConsumer trailBuffer = bufferSource.m_6299_(this.renderType);
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable,
                    this.renderType, trailBuffer, partialTick, packedLight, OverlayTexture.f_118083_,
                    1, 1, 1, alpha);

            // The pop undoes this snapshot's translation before the next snapshot is drawn.
            poseStack.m_85849_();
        }

        // 恢复骨骼原始状态
        for (CoreGeoBone bone : bakedModel.getBones()) {
            // Every bone recorded earlier gets its saved rotation, position and scale back, so the
            // next normal render starts from the live animation pose.
            ModelUtil.boneTransform bt = originalTransforms.get(bone.getName());
            if (bt != null) {
                bone.setRotX(bt.rotX());
                bone.setRotY(bt.rotY());
                bone.setRotZ(bt.rotZ());
                bone.setPosX(bt.posX());
                bone.setPosY(bt.posY());
                bone.setPosZ(bt.posZ());
                bone.setScaleX(bt.scaleX());
                bone.setScaleY(bt.scaleY());
                bone.setScaleZ(bt.scaleZ());
            }
        }
    }
}
