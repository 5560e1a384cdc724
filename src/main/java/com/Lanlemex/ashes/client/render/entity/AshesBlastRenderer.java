/*
 * Each frame blends the entity's position between ticks, takes the vector to its end point, and
 * builds two crossed quads along it in pose space through strip and vertex. The two helpers only
 * emit vertices; the width and the per-block texture repeat come from the offsets and lengths the
 * draw method passes them.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesBlastEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the blast as a glowing beam from the entity to the point its ray stops at: two crossed
 * strips, each BEAM_WIDTH wide, with the texture repeating once per block along the beam.
 */
@OnlyIn(Dist.CLIENT)
public class AshesBlastRenderer extends EntityRenderer<AshesBlastEntity> {
    private static final ResourceLocation TEXTURE = AshesModLoader.res("textures/entity/ashes_wither/ashes_blast.png");
    private static final float BEAM_WIDTH = 0.5F;

    public AshesBlastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected int m_6086_(AshesBlastEntity entity, BlockPos pos) {
        // Block light is fixed at 15, regardless of the light at pos.
        return 15;
    }

    @Override
    public void m_7392_(AshesBlastEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The stack sits at the interpolated entity position, so the end is taken relative to it.
        Vec3 origin = new Vec3(Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_()), Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_()), Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_()));
        Vec3 end = entity.getEndPos().m_82546_(origin);
        double length = end.m_82553_();
        // A zero-length beam, with its end at the entity, draws nothing, which also keeps the
        // division below from dividing by zero; the parent draw still runs.
        if (length > 0.0D) {
            Vec3 direction = end.m_82490_(1.0D / length);
            // The first strip lies across the beam and level; the second is square to both.
            Vec3 side = direction.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
            // For a beam pointing straight up or down, the cross product with the up axis is near
            // zero, so the X axis is used as the side instead.
            if (side.m_82556_() < 1.0E-6D) {
                side = new Vec3(1.0D, 0.0D, 0.0D);
            }
            side = side.m_82541_().m_82490_(BEAM_WIDTH / 2.0F);
            // For a beam 3 blocks east, direction (1,0,0) gives side (0,0,0.25) and up
            // (0,-0.25,0), so one strip spans z -0.25..0.25 and the other spans y -0.25..0.25.
            Vec3 up = direction.m_82537_(side).m_82541_().m_82490_(BEAM_WIDTH / 2.0F);
            PoseStack.Pose pose = poseStack.m_85850_();
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110488_(this.m_5478_(entity)));
            this.strip(consumer, pose.m_252922_(), pose.m_252943_(), end, side, (float) length, packedLight);
            this.strip(consumer, pose.m_252922_(), pose.m_252943_(), end, up, (float) length, packedLight);
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private void strip(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, Vec3 end, Vec3 offset, float length, int light) {
        // The quad runs from the start edge to the end edge, with u going across the strip from 0
        // to 1 and v going along it from 0 to the length in blocks.
        this.vertex(consumer, matrix, normal, offset.m_82548_(), 0.0F, 0.0F, light);
        this.vertex(consumer, matrix, normal, end.m_82546_(offset), 0.0F, length, light);
        this.vertex(consumer, matrix, normal, end.m_82549_(offset), 1.0F, length, light);
        this.vertex(consumer, matrix, normal, offset, 1.0F, 0.0F, light);
    }

    private void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, Vec3 pos, float u, float v, int light) {
        // Every vertex gets white colour, no overlay and one fixed upward normal, so both strips
        // are shaded alike.
        consumer.m_252986_(matrix, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(AshesBlastEntity entity) {
        return TEXTURE;
    }
}
