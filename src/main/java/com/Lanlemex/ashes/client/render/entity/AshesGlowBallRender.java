/*
 * Draws the glow ball projectile as two nested spinning shells and, when the entity reports a
 * trail, a ribbon of textured quads that follows its past positions. m_7392_ first renders the
 * outer layer and a faint, larger glow shell inside one opened pose, then closes that pose. It
 * then shifts a second pose by the negated entity position and hands off to renderTrail, which
 * builds each quad through addVertex. The only state kept between frames is the random source used
 * to jitter the trail colour.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.entity.AshesGlowBallModel;
import com.Lanlemex.ashes.client.render.RenderTypes;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesGlowBall;
import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class AshesGlowBallRender extends EntityRenderer<AshesGlowBall> {
    private static final ResourceLocation GLOW = AshesModLoader.res("textures/entity/misc/ashes_glow_ball/ashes_glow_ball.png");
    private static final ResourceLocation OUTER_LAYER = AshesModLoader.res("textures/entity/misc/ashes_glow_ball/ashes_glow_ball_layer.png");
    private static final ResourceLocation TRAIL = AshesModLoader.res("textures/particle/trail.png");

    /**
     * Shared across frames, so each frame draws fresh colour jitter for the trail.
     */
    private final RandomSource random = RandomSource.m_216327_();
    private final AshesGlowBallModel<AshesGlowBall> model;
    protected final List<RenderLayer<AshesGlowBall, AshesGlowBallModel<AshesGlowBall>>> layers = Lists.newArrayList();

    public AshesGlowBallRender(EntityRendererProvider.Context ctext) {
        super(ctext);
        this.model = new AshesGlowBallModel<>(ctext.m_174023_(ModResLayer.GLOW_BALL_LAYER));        //Set model
    }

    /**
     * Returns 15 whatever the entity or position.
     */
    @Override
    protected int m_6086_(AshesGlowBall entity, BlockPos pos) {
        return 15;
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(AshesGlowBall pEntity) {
        return GLOW;
    }

    @Override
    public void m_7392_(AshesGlowBall entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        // The pose opened here is closed before the trail section, so the lift, spin and scale
        // below touch only the two shells.
        matrixStackIn.m_85836_();
        matrixStackIn.m_85837_(0.0, 0.25, 0.0);

        float yRot = Mth.m_14189_(partialTicks, entityIn.f_19859_, entityIn.m_146908_());
        float xRot = Mth.m_14179_(partialTicks, entityIn.f_19860_, entityIn.m_146909_());
        float ageInTicks = entityIn.f_19797_ + partialTicks;
        // Large balls get 1.5 times the base size, and the scale below applies it to both shells.
        float SIZE = entityIn.isLarge() ? 1.5F : 1.0F;

        // Three rotations driven by ageInTicks, at rates 0.1, 0.1 and 0.15 with amplitudes 180,
        // 180 and 360 degrees, make the ball tumble continuously without any stored angle.
        matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14031_(ageInTicks * 0.1F) * 180.0F));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14089_(ageInTicks * 0.1F) * 180.0F));
        matrixStackIn.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14031_(ageInTicks * 0.15F) * 360.0F));

        // Negative x and y flip the model while z stays positive.
        matrixStackIn.m_85841_(-SIZE, -SIZE, SIZE);
        this.model.m_6973_(entityIn, 0.0F, 0.0F, 0.0F, yRot, xRot);
        RenderType layerEye = RenderType.m_110488_(OUTER_LAYER);
        VertexConsumer outerConsumer = bufferIn.m_6299_(layerEye);
        model.m_7695_(matrixStackIn, outerConsumer, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // This scale stacks on the previous one, so the glow shell ends at SIZE times SIZE*1.5:
        // 1.5 for a normal ball and 1.5*2.25 = 3.375 for a large one. It is drawn at alpha 0.15
        // over the outer layer.
        matrixStackIn.m_85841_(SIZE * 1.5F, SIZE * 1.5F, SIZE * 1.5F);
        VertexConsumer glowConsumer = bufferIn.m_6299_(RenderType.m_110454_(GLOW, false));
        model.m_7695_(matrixStackIn, glowConsumer, packedLightIn, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 0.15F);
        matrixStackIn.m_85849_();

        // x, y and z blend f_19790_, f_19791_ and f_19792_ with the current coordinates by
        // partialTicks.
        if (entityIn.hasTrail()) {
            double x = Mth.m_14139_(partialTicks, entityIn.f_19790_, entityIn.m_20185_());
            double y = Mth.m_14139_(partialTicks, entityIn.f_19791_, entityIn.m_20186_());
            double z = Mth.m_14139_(partialTicks, entityIn.f_19792_, entityIn.m_20189_());

            float ran = 0.04F;
            // Each channel gets the same base plus its own random share of 0.04, so the trail tint
            // shifts slightly every frame.
            float r = 0.88235295F + random.m_188501_() * ran;
            float g = 0.88235295F + random.m_188501_() * ran;
            float b = 0.88235295F + random.m_188501_() * ran;
            matrixStackIn.m_85836_();
            // Shifting by the negated entity position lets renderTrail feed positions from
            // getTrailPosition straight into vertices as world coordinates.
            matrixStackIn.m_85837_(-x, -y, -z);
            this.renderTrail(entityIn, partialTicks, matrixStackIn, bufferIn, r, g, b, 1.0F, packedLightIn);
            matrixStackIn.m_85849_();
        }

        super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    /**
     * Builds sampleSize quads chained end to end. The first runs from trail position 0 to position
     * 2, and each later one from the previous sample to position samples + 2, so positions 2
     * through 11 are visited. u spans 0 to 1 across the ribbon; for example, the quad for samples
     * = 3 covers u 0.3 to 0.4. v is 1 on the bottom edge and 0 on the top.
     */
    private void renderTrail(AshesGlowBall entityIn, float partialTicks, PoseStack poseStack,
                             MultiBufferSource bufferIn, float trailR, float trailG, float trailB, float trailA,
                             int packedLightIn) {
        int sampleSize = 10;
        float trailHeight = 0.2F;
        float trailYRot = 0.0F;
        float trailZRot = 0.0F;
        // With both angles at 0, the offsets stay at plus and minus 0.2 in x and y, giving a
        // diagonal ribbon 0.4 wide on each of those axes.
        Vec3 topAngleVec = new Vec3(trailHeight, trailHeight, 0.0).m_82524_(trailYRot).m_82535_(trailZRot);
        Vec3 bottomAngleVec = new Vec3(-trailHeight, -trailHeight, 0.0).m_82524_(trailYRot).m_82535_(trailZRot);
        Vec3 drawFrom = entityIn.getTrailPosition(0, partialTicks);
        //Pos stack setup
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();
        //Texture loading
        VertexConsumer vertexconsumer = bufferIn.m_6299_(RenderTypes.getTrailEffect(TRAIL));
        for (int samples = 0; samples < sampleSize; samples++) {
            Vec3 sample = entityIn.getTrailPosition(samples + 2, partialTicks);
            float u1 = (float) (samples) / sampleSize;
            float u2 = u1 + 1.0F / sampleSize;
            // Corners go bottom-from, bottom-sample, top-sample, top-from, so the four vertices
            // walk around the quad in order.
            this.addVertex(vertexconsumer, matrix4f, normalMatrix, drawFrom, bottomAngleVec,
                    trailR, trailG, trailB, u1, 1.0F, packedLightIn);
            this.addVertex(vertexconsumer, matrix4f, normalMatrix, sample, bottomAngleVec,
                    trailR, trailG, trailB, u2, 1.0F, packedLightIn);
            this.addVertex(vertexconsumer, matrix4f, normalMatrix, sample, topAngleVec,
                    trailR, trailG, trailB, u2, 0.0F, packedLightIn);
            this.addVertex(vertexconsumer, matrix4f, normalMatrix, drawFrom, topAngleVec,
                    trailR, trailG, trailB, u1, 0.0F, packedLightIn);
            // Carrying the sample forward makes neighbouring quads share an edge, leaving no gaps.
            drawFrom = sample;
        }
    }

    /**
     * Places the vertex at pos plus offset through the pose matrix, with colour r, g, b, a fixed
     * fourth value of 1.0, and a fixed normal of (0, 1, 0).
     */
    private void addVertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix, Vec3 pos, Vec3 offset,
                           float r, float g, float b, float u, float v, int light) {
        consumer.m_252986_(matrix, (float) (pos.f_82479_ + offset.f_82479_), (float) (pos.f_82480_ + offset.f_82480_),
                (float) (pos.f_82481_ + offset.f_82481_)).m_85950_(r, g, b, 1.0F).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                .m_252939_(normalMatrix, 0.0F, 1.0F, 0.0F).m_5752_();
    }
}
