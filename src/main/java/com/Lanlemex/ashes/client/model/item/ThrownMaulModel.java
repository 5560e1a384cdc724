/*
 * A model for a thrown maul: a 1x1 handle 20 units long, with a 6x4x4 head block as a child at its
 * top end. createBodyLayer builds the layer on a 32x32 texture. The constructor keeps its root,
 * and m_7695_ draws that root in one call. The render type is chosen by the function given to the
 * base Model.
 */
package com.Lanlemex.ashes.client.model.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Model of a thrown maul: a handle with a block head at its end.
 */
@OnlyIn(Dist.CLIENT)
public class ThrownMaulModel extends Model {
    private final ModelPart root;

    public ThrownMaulModel(ModelPart root) {
        // The base Model keeps this function and uses it to pick a render type from a texture.
        super(RenderType::m_110458_);
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The handle runs from y -4 to 16 around a zero pivot, so rotating the model turns it
        // about a point near the head end.
        PartDefinition maul = partdefinition.m_171599_("maul", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -4.0F, -0.5F, 1.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Spanning y -8 to -4, the head ends exactly where the handle begins. As a child with zero
        // offset, it stays fixed to the handle under any rotation.
        maul.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(4, 0).m_171488_(-3.0F, -8.0F, -2.0F, 6.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The handle's UVs start at 0,0 and the head's at 4,0 on this 32x32 texture.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing the root draws the handle and its head together.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
