/*
 * A one-cube entity model whose only animation is to face the angles the renderer supplies.
 * createBodyLayer defines a centred 8x8x8 cube on a 32x16 texture. m_6973_ copies the head yaw and
 * pitch, converted to radians, onto that cube. m_142109_ returns the root for drawing.
 */
package com.Lanlemex.ashes.client.model.entity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A single cube; the renderer draws it twice, scaled, for the core and the glow.
 */
@OnlyIn(Dist.CLIENT)
public class AshesGlowBallModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart ball;

    public AshesGlowBallModel(ModelPart root) {
        this.root = root;
        this.ball = root.m_171324_("ball");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The cube runs from -4 to 4 on every axis around a zero pivot, so turning it spins it in
        // place instead of swinging it around a corner.
        partdefinition.m_171599_("ball", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // A 32x16 texture is exactly wide and tall enough for one 8x8x8 cube's unwrapped faces
        // starting at 0,0.
        return LayerDefinition.m_171565_(meshdefinition, 32, 16);
    }

    /**
     * The renderer passes the entity's yaw and pitch, in degrees, as the head angles.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians, e.g. 180 becomes pi.
        this.ball.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        this.ball.f_104203_ = headPitch * ((float)Math.PI / 180F);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
