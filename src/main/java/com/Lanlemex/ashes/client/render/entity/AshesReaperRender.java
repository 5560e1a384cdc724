/*
 * Renders the ashes reaper with a glow overlay, then draws a fading afterimage trail from pose
 * snapshots. During attack animations it also records the world positions of six flag parts onto
 * the entity. Snapshot capture, pruning and drawing all happen in m_7392_ after the parent render,
 * with the entity's snapshot list and lastTrailTick kept as state between frames. A separate
 * shadowModel receives each stored pose, so replaying snapshots never disturbs the model the flag
 * lookup reads afterwards.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.entity.AshesReaperModel;
import com.Lanlemex.ashes.client.render.RenderTypes;
import com.Lanlemex.ashes.client.render.layer.LayerGlow;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesReaper;
import com.Lanlemex.ashes.server.util.ModelPartPose;
import com.Lanlemex.ashes.server.util.ModelSnapshot;
import com.Lanlemex.ashes.server.util.ModelUtil;
import com.Lanlemex.simpleAnimLib.client.util.ModelPartUtils;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class AshesReaperRender extends MobRenderer<AshesReaper, AshesReaperModel> {

    private static final ResourceLocation MAIN =
            AshesModLoader.res("textures/entity/ashes_reaper/ashes_reaper_layer.png");
    private static final ResourceLocation MAIN2 =
            AshesModLoader.res("textures/entity/ashes_reaper/ashes_reaper.png");
    private static final RenderType TRAIL_RENDER_TYPE = RenderTypes.entityTranslucentNoDepth(MAIN2);

    /**
     * Each row is a bone path from the root to one flag. Row i pairs with row i of FLAGS_CHILD:
     * rows 0 to 2 run down the right arm and rows 3 to 5 down the left.
     */
    private static final String[][] FLAGS = {
            {"anchor", "downBody", "body", "rightArm", "rightDownArm", "rightFlag"},
            {"anchor", "downBody", "body", "rightArm", "rightDownArm", "rightFlag2"},
            {"anchor", "downBody", "body", "rightArm", "rightDownArm", "rightFlag3"},
            {"anchor", "downBody", "body", "leftArm", "leftDownArm", "leftFlag"},
            {"anchor", "downBody", "body", "leftArm", "leftDownArm", "leftFlag2"},
            {"anchor", "downBody", "body", "leftArm", "leftDownArm", "leftFlag3"}
    };
    private static final String[][] FLAGS_CHILD = {
            {"rf_1", "rf_2", "rf_3"},
            {"rf2_1", "rf2_2", "rf2_3"},
            {"rf3_1", "rf3_2", "rf3_3"},
            {"lf_1", "lf_2", "lf_3"},
            {"lf2_1", "lf2_2", "lf2_3"},
            {"lf3_1", "lf3_2", "lf3_3"}
    };
    /**
     * Snapshots are spaced more than 0.8 apart and dropped once older than 4.0, both in the units
     * of currentTick from m_6930_.
     */
    private static final float SNAPSHOT_INTERVAL = 0.8F;
    private static final float SNAPSHOT_LIFESPAN = 4.0F;
    private static final float SCALE = 1.0F;
    private final AshesReaperModel shadowModel;
    public AshesReaperRender(EntityRendererProvider.Context context) {
        super(context, new AshesReaperModel(context.m_174023_(ModResLayer.ASHES_REAPER_LAYER)), 0.55F);
        // Overlay
        this.m_115326_(new LayerGlow<>(this, MAIN));
        // Built from the same layer as the main model but kept separate, so loading old poses into
        // it leaves the main model alone.
        this.shadowModel = new AshesReaperModel(context.m_174023_(ModResLayer.ASHES_REAPER_LAYER));
    }

    @Override
    public ResourceLocation m_5478_(AshesReaper entity) {
        return MAIN2;
    }

    @Override
    public void m_7392_(@NotNull AshesReaper entity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.m_7392_(entity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        // The trail and flag work run only when m_6084_ passes.
        if (entity.m_6084_()) {
            //Trail
            double currentX = Mth.m_14139_(pPartialTicks, entity.f_19854_, entity.m_20185_());
            double currentY = Mth.m_14139_(pPartialTicks, entity.f_19855_, entity.m_20186_());
            double currentZ = Mth.m_14139_(pPartialTicks, entity.f_19856_, entity.m_20189_());
            float currentTick = this.m_6930_(entity, pPartialTicks);

            // The list holds the newest entry first. A new entry is captured when the list is
            // empty or the interval has passed, and only if shouldAddTrailSnapshot allows it.
            if (entity.getTrailSnapshots().isEmpty() ||
                    currentTick - entity.lastTrailTick > SNAPSHOT_INTERVAL) {
                if (entity.shouldAddTrailSnapshot()) {
                    // Copies the pose of every bone listed by boneNames from the model returned by
                    // m_7200_.
                    Map<String, ModelPartPose> snapshot = ModelUtil.saveModelSnapshot(
                            this.m_7200_().boneNames(),
                            this.m_7200_()::getAnyDescendantWithName);
                    entity.getTrailSnapshots().add(0, Pair.of(new Vec3(currentX, currentY, currentZ),
                            new ModelSnapshot(0.0F, Mth.m_14189_(pPartialTicks, entity.f_20884_, entity.f_20883_), currentTick, snapshot)));
                    entity.lastTrailTick = currentTick;
                }
                // Pruning runs only in this branch. Entries past the lifespan go first, then the
                // oldest are cut from the end until at most 32 remain.
                entity.getTrailSnapshots().removeIf(p -> currentTick - p.getSecond().timestamp() > SNAPSHOT_LIFESPAN);
                while(entity.getTrailSnapshots().size() > 32)
                    entity.getTrailSnapshots().remove(entity.getTrailSnapshots().size() - 1);
            }

            for (int i = 0; i < entity.getTrailSnapshots().size(); i++) {
                pMatrixStack.m_85836_();

                Vec3 trailPos = entity.getTrailSnapshots().get(i).getFirst();
                ModelSnapshot snapshot
                        = entity.getTrailSnapshots().get(i).getSecond();
                // Poses the shadow model as it was at capture time before that snapshot is drawn.
                ModelUtil.loadPoseFromSnapshot(snapshot.poses(), shadowModel::getAnyDescendantWithName);

                // Moves from the current interpolated position to where the snapshot was taken, so
                // afterimages stay fixed in the world while the reaper moves.
                pMatrixStack.m_85837_(trailPos.f_82479_ - currentX,
                        trailPos.f_82480_ - currentY, trailPos.f_82481_ - currentZ);
                pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(360.0F - snapshot.yRot()));
                pMatrixStack.m_85841_(SCALE, SCALE, SCALE);
                pMatrixStack.m_252781_(Axis.f_252529_.m_252977_(180.0F - snapshot.xRot()));
                // Applies the same per-entity scaling as the live model.
                m_7546_(entity, pMatrixStack, pPartialTicks);
                pMatrixStack.m_252880_(0.0F, -1.5F, 0.0F);

                VertexConsumer vertexConsumer = pBuffer.m_6299_(TRAIL_RENDER_TYPE);

                // Fades linearly with age: a snapshot 2 old gets (1 - 2 / 4) * 0.35 = 0.175, and
                // one 4 or older gets 0 and is skipped.
                float modelAlpha = (1.0F - Mth.m_14036_(currentTick - snapshot.timestamp(), 0.0F, 4.0F) / SNAPSHOT_LIFESPAN) * 0.35F;
                if (modelAlpha > 0.0F) {
                    shadowModel.renderToBufferV2(pMatrixStack, vertexConsumer, pPackedLight, OverlayTexture.f_118083_,
                            1.0F, 1.0F, 1.0F, modelAlpha);
                }
                pMatrixStack.m_85849_();
            }

            // Flag world positions during attack animations
            Animation animation = entity.getCurrentAnimation();
            if (this.isAttackAnim(animation)) {
                // Reads positions from the root of f_115290_. The trail loop only loaded poses
                // into shadowModel, so this model keeps the pose it had before the trail.
                ModelPart root = this.f_115290_.root();
                for (int i = 0; i < 6; i++) {
                    // Each result overwrites entity.flags[i] only while an attack animation is
                    // active; otherwise the previous values stay.
                    entity.flags[i] = ModelPartUtils.getWorldPositionV2(entity, entity.f_20883_, root, FLAGS[i], FLAGS_CHILD[i]);
                }
            }
        }
    }

    /**
     * True only for the six listed animation constants, compared by identity.
     */
    private boolean isAttackAnim(Animation animation) {
        return animation == AshesReaper.ATTACK1 || animation == AshesReaper.ATTACK2 ||
                animation == AshesReaper.HARD_ATTACK1 || animation == AshesReaper.HARD_ATTACK2 ||
                animation == AshesReaper.CHARGE_ATTACK_ANIM || animation == AshesReaper.BLOCK_HIT;
    }

    /**
     * Returns 0 for every reaper.
     */
    @Override
    protected float m_6441_(AshesReaper reaper) {
        return 0.0F;
    }
}
