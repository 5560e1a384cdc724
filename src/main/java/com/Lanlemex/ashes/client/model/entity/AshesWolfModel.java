package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.ColorableAgeableListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Wolf model with a separately built baby body: adults draw the adult root and babies the baby
 * root, each from its own layer. The tail angle arrives as ageInTicks (the renderer's bob).
 */
@OnlyIn(Dist.CLIENT)
public class AshesWolfModel<T extends AshesWolf> extends ColorableAgeableListModel<T> {
    private final ModelPart root;
    private final ModelPart babyRoot;

    public AshesWolfModel(ModelPart root, ModelPart babyRoot) {
        this.root = root;
        this.babyRoot = babyRoot;
    }

    public static LayerDefinition createBodyLayer() {
        return createLayer(1.0F, 64, 32);
    }

    public static LayerDefinition createBabyBodyLayer() {
        return createLayer(0.5F, 32, 16);
    }

    /**
     * Same parts for adult and baby; the baby's cubes and offsets are scaled down.
     */
    private static LayerDefinition createLayer(float s, int texWidth, int texHeight) {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        CubeDeformation none = new CubeDeformation(0.0F);
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F * s, -3.0F * s, -4.0F * s, 6.0F * s, 6.0F * s, 4.0F * s, none), PartPose.m_171419_(0.0F, 24.0F - 10.5F * s, -7.0F * s));
        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(18, 14).m_171488_(-3.0F * s, -2.0F * s, -9.0F * s, 6.0F * s, 4.0F * s, 18.0F * s, none), PartPose.m_171419_(0.0F, 24.0F - 10.0F * s, 0.0F));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-1.0F * s, 0.0F, -1.0F * s, 2.0F * s, 8.0F * s, 2.0F * s, none);
        partdefinition.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-1.5F * s, 24.0F - 8.0F * s, 7.0F * s));
        partdefinition.m_171599_("left_hind_leg", leg, PartPose.m_171419_(1.5F * s, 24.0F - 8.0F * s, 7.0F * s));
        partdefinition.m_171599_("right_front_leg", leg, PartPose.m_171419_(-1.5F * s, 24.0F - 8.0F * s, -6.0F * s));
        partdefinition.m_171599_("left_front_leg", leg, PartPose.m_171419_(1.5F * s, 24.0F - 8.0F * s, -6.0F * s));
        partdefinition.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(9, 18).m_171488_(-1.0F * s, 0.0F, -1.0F * s, 2.0F * s, 8.0F * s, 2.0F * s, none), PartPose.m_171419_(0.0F, 24.0F - 12.0F * s, 9.0F * s));
        return LayerDefinition.m_171565_(meshdefinition, texWidth, texHeight);
    }

    private ModelPart current() {
        return this.f_102610_ ? this.babyRoot : this.root;
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(this.current());
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelPart body = this.current();
        ModelPart head = body.m_171324_("head");
        head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        head.f_104203_ = headPitch * ((float)Math.PI / 180F);
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        float counter = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        body.m_171324_("right_hind_leg").f_104203_ = swing;
        body.m_171324_("left_front_leg").f_104203_ = swing;
        body.m_171324_("left_hind_leg").f_104203_ = counter;
        body.m_171324_("right_front_leg").f_104203_ = counter;
        body.m_171324_("tail").f_104203_ = ageInTicks;
    }
}
