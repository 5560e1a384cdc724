/*
 * The layer built by createSkullLayer defines one child, head, which the constructor fetches from
 * the baked model. Each draw flips the pose, copies the blended yaw and pitch onto that shared
 * part, draws the whole model, then restores the pose before the parent draw.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshesWitherSkullEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;


import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the skull projectile as one head cube baked from ASHES_WITHER_SKULL_LAYER, turned to the
 * skull's heading and lit at full brightness.
 */
@OnlyIn(Dist.CLIENT)
public class AshesWitherSkullRender extends EntityRenderer<AshesWitherSkullEntity> {
    private static final ResourceLocation TEXTURE = AshesModLoader.res("textures/entity/ashes_wither/ashes_wither_skull.png");
    private final ModelPart model;
    private final ModelPart head;

    public AshesWitherSkullRender(EntityRendererProvider.Context context) {
        super(context);
        this.model = context.m_174023_(ModResLayer.ASHES_WITHER_SKULL_LAYER);
        // The name must match the child that createSkullLayer adds.
        this.head = this.model.m_171324_("head");
    }

    public static LayerDefinition createSkullLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The cube spans -4..4 on x and z and -8..0 on y, in 1/16-block units: an 8-pixel head
        // whose bottom face sits on the pivot.
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // An 8x8x8 cube unwraps to 32 pixels across (four 8-wide sides) and 16 down (the top row
        // plus the side row), which sets this texture size.
        return LayerDefinition.m_171565_(meshdefinition, 32, 16);
    }

    @Override
    protected int m_6086_(AshesWitherSkullEntity entity, BlockPos pos) {
        // Block light is held at 15, whatever the light at pos.
        return 15;
    }

    @Override
    public void m_7392_(AshesWitherSkullEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Negating x and y is a half turn about z, which keeps handedness and turns the y-down
        // model space upright, so the head's -8..0 span ends up above the pivot.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        // Yaw and pitch are blended between ticks, the yaw along the shorter way round.
        float yRot = Mth.m_14189_(partialTicks, entity.f_19859_, entity.m_146908_());
        float xRot = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
        // The part takes radians, so 90 degrees becomes about 1.571; the angles are set on the one
        // part every skull shares, so they must be written right before drawing.
        this.head.f_104204_ = yRot * ((float)Math.PI / 180F);
        this.head.f_104203_ = xRot * ((float)Math.PI / 180F);
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(this.m_5478_(entity)));
        this.model.m_104306_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(AshesWitherSkullEntity entity) {
        return TEXTURE;
    }
}
