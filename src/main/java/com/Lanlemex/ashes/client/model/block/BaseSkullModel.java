/*
 * A skull item or block model with a single head part on a 64x32 texture. createBodyLayer builds
 * the layer the constructor expects. m_6251_ takes both angles in degrees and turns them into
 * radians on that part. m_7695_ then draws from the root, so the turned head is drawn with it.
 */
package com.Lanlemex.ashes.client.model.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * One 8x8x8 head cube shared by the mod's mob skulls; the texture picks the mob.
 */
@OnlyIn(Dist.CLIENT)
public class BaseSkullModel extends SkullModelBase {
    private final ModelPart root;
    private final ModelPart head;

    public BaseSkullModel(ModelPart root) {
        this.root = root;
        // The name must match the part added in createBodyLayer, or the lookup fails when the
        // model is built.
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The cube spans y -8 to 0, so the head sits on top of its pivot rather than around it,
        // and turning it rotates about the base.
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // A 64x32 texture; the single cube reads its UVs from the corner at 0,0.
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * Both angles are in degrees.
     */
    @Override
    public void m_6251_(float mouthAnimation, float yRot, float xRot) {
        // Degrees become radians here, e.g. 90 gives about 1.5708.
        this.head.f_104204_ = yRot * ((float)Math.PI / 180F);
        this.head.f_104203_ = xRot * ((float)Math.PI / 180F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Rendering the root, not just the head, draws every child part with the angles set above.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
