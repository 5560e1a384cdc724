/*
 * Renders a wolf from two part trees, adult and baby, built from the same createLayer at different
 * scales. The Parts instance chosen by current() is the one that gets posed and listed. m_6839_
 * and m_6973_ pose it from the wolf's state, and m_7695_ draws it. While drawing a baby, the
 * inherited young flag is switched off and remembered in drawingBaby. That keeps the already
 * shrunken baby parts from being scaled a second time, while current() still picks them.
 */
package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.AshesWolf;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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
 * Wolf model with a separately built baby body: adults draw the parts of the adult root and babies
 * those of the baby root, each from its own layer. The tail angle arrives as ageInTicks (the
 * renderer's bob); the head tilts while the wolf is interested and the body rolls while it shakes
 * itself dry.
 */
@OnlyIn(Dist.CLIENT)
public class AshesWolfModel<T extends AshesWolf> extends ColorableAgeableListModel<T> {
    /**
     * Used both to build the baby layer and to rescale heights when posing, so the two must stay
     * equal.
     */
    private static final float BABY_SCALE = 0.6F;
    private final Parts adult;
    private final Parts baby;
    /**
     * True only during m_7695_, while the young flag is switched off; it keeps current() on the
     * baby parts.
     */
    private boolean drawingBaby;

    /**
     * The two roots must come from createBodyLayer and createBabyBodyLayer, since Parts looks up
     * the same names in each.
     */
    public AshesWolfModel(ModelPart root, ModelPart babyRoot) {
        this.adult = new Parts(root);
        this.baby = new Parts(babyRoot);
    }

    public static LayerDefinition createBodyLayer() {
        return createLayer(1.0F);
    }

    public static LayerDefinition createBabyBodyLayer() {
        return createLayer(BABY_SCALE);
    }

    /**
     * Both layers have the same parts on a 64x32 texture; the baby's cubes and heights are scaled
     * by s, measured from the ground at y 24.
     */
    private static LayerDefinition createLayer(float s) {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        CubeDeformation none = new CubeDeformation(0.0F);
        // Y 24 is the ground, so every height is written as ground minus a scaled offset. For the
        // baby, the head pivot is at 24 - 10.5 * 0.6 = 17.7, against 13.5 for the adult.
        float ground = 24.0F;
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F * s, ground - 10.5F * s, -7.0F * s));
        head.m_171599_("real_head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-2.0F * s, -3.0F * s, -2.0F * s, 6.0F * s, 6.0F * s, 4.0F * s, none)
                .m_171514_(16, 14).m_171488_(-2.0F * s, -5.0F * s, 0.0F, 2.0F * s, 2.0F * s, 1.0F * s, none)
                .m_171514_(16, 14).m_171488_(2.0F * s, -5.0F * s, 0.0F, 2.0F * s, 2.0F * s, 1.0F * s, none)
                .m_171514_(0, 10).m_171488_(-0.5F * s, 0.0F, -5.0F * s, 3.0F * s, 3.0F * s, 4.0F * s, none), PartPose.f_171404_);
        // The quarter turn about X lays the 9-unit box down along the wolf's length; upper_body
        // below is turned the same way.
        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(18, 14).m_171488_(-3.0F * s, -2.0F * s, -3.0F * s, 6.0F * s, 9.0F * s, 6.0F * s, none), PartPose.m_171423_(0.0F, ground - 10.0F * s, 2.0F * s, (float)Math.PI / 2F, 0.0F, 0.0F));
        partdefinition.m_171599_("upper_body", CubeListBuilder.m_171558_().m_171514_(21, 0).m_171488_(-3.0F * s, -3.0F * s, -3.0F * s, 8.0F * s, 6.0F * s, 7.0F * s, none), PartPose.m_171423_(-1.0F * s, ground - 10.0F * s, -3.0F * s, (float)Math.PI / 2F, 0.0F, 0.0F));
        // One builder serves all four legs, which differ only in their pivots.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(0.0F, 0.0F, -1.0F * s, 2.0F * s, 8.0F * s, 2.0F * s, none);
        partdefinition.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-2.5F * s, ground - 8.0F * s, 7.0F * s));
        partdefinition.m_171599_("left_hind_leg", leg, PartPose.m_171419_(0.5F * s, ground - 8.0F * s, 7.0F * s));
        partdefinition.m_171599_("right_front_leg", leg, PartPose.m_171419_(-2.5F * s, ground - 8.0F * s, -4.0F * s));
        partdefinition.m_171599_("left_front_leg", leg, PartPose.m_171419_(0.5F * s, ground - 8.0F * s, -4.0F * s));
        // The tail starts tilted by pi/5. m_6973_ later overwrites that angle with ageInTicks.
        PartDefinition tail = partdefinition.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F * s, ground - 12.0F * s, 8.0F * s, (float)Math.PI / 5F, 0.0F, 0.0F));
        tail.m_171599_("real_tail", CubeListBuilder.m_171558_().m_171514_(9, 18).m_171488_(0.0F, 0.0F, -1.0F * s, 2.0F * s, 8.0F * s, 2.0F * s, none), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * Either flag selects the baby parts. The young flag holds while posing, and drawingBaby holds
     * while rendering, when the young flag is switched off.
     */
    private Parts current() {
        return this.f_102610_ || this.drawingBaby ? this.baby : this.adult;
    }

    /**
     * The baby parts are already built at baby size, so they are drawn without the inherited baby scaling.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The young flag is cleared so the base class skips its own baby scaling, and drawingBaby
        // keeps current() on the baby parts. The finally block restores the flag even if drawing
        // throws.
        this.drawingBaby = this.f_102610_;
        this.f_102610_ = false;
        try {
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            this.f_102610_ = this.drawingBaby;
            this.drawingBaby = false;
        }
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        // One part; its real_head child tilts with it.
        return ImmutableList.of(this.current().head);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        Parts p = this.current();
        // Every part except the head, taken from the same set that current() picks.
        return ImmutableList.of(p.body, p.rightHindLeg, p.leftHindLeg, p.rightFrontLeg, p.leftFrontLeg, p.tail, p.upperBody);
    }

    /**
     * Poses the body for sitting or walking, wags the tail unless the wolf is angry, and applies
     * the head tilt and the shake roll, both blended with partialTick.
     */
    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        Parts p = this.current();
        // Chosen by the young flag, as posing happens outside m_7695_; this matches the scale of
        // the parts that current() returns.
        float s = this.f_102610_ ? BABY_SCALE : 1.0F;
        float ground = 24.0F;
        // A wag from limb swing; at amount 0 the tail holds straight.
        p.tail.f_104204_ = entity.m_21660_() ? 0.0F : Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Sitting lowers and tips the body, folds the hind legs and moves the tail down and back;
        // the numbers scale with s like the layer's.
        if (entity.m_21825_()) {
            p.upperBody.f_104201_ = ground - 8.0F * s;
            p.upperBody.f_104202_ = -2.0F * s;
            p.upperBody.f_104203_ = (float)Math.PI * 2F / 5F;
            p.body.f_104201_ = ground - 6.0F * s;
            p.body.f_104202_ = 0.0F;
            p.body.f_104203_ = (float)Math.PI / 4F;
            p.tail.f_104201_ = ground - 3.0F * s;
            p.tail.f_104202_ = 6.0F * s;
            p.rightHindLeg.f_104201_ = ground - 2.3F * s;
            p.rightHindLeg.f_104202_ = 2.0F * s;
            p.rightHindLeg.f_104203_ = (float)Math.PI * 3F / 2F;
            p.leftHindLeg.f_104201_ = ground - 2.3F * s;
            p.leftHindLeg.f_104202_ = 2.0F * s;
            p.leftHindLeg.f_104203_ = (float)Math.PI * 3F / 2F;
            p.rightFrontLeg.f_104203_ = 5.811947F;
            p.rightFrontLeg.f_104201_ = ground - 7.0F * s;
            p.leftFrontLeg.f_104203_ = 5.811947F;
            p.leftFrontLeg.f_104201_ = ground - 7.0F * s;
        } else {
            // These values equal the createLayer pose, so standing up after sitting returns each
            // part to its built position. For example, the adult body y goes back to 24 - 10 = 14.
            p.body.f_104201_ = ground - 10.0F * s;
            p.body.f_104202_ = 2.0F * s;
            p.body.f_104203_ = (float)Math.PI / 2F;
            p.upperBody.f_104201_ = ground - 10.0F * s;
            p.upperBody.f_104202_ = -3.0F * s;
            p.upperBody.f_104203_ = (float)Math.PI / 2F;
            p.tail.f_104201_ = ground - 12.0F * s;
            p.tail.f_104202_ = 8.0F * s;
            // Diagonal legs share a phase; the counter pair runs half a cycle behind.
            float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            float counter = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
            p.rightHindLeg.f_104201_ = ground - 8.0F * s;
            p.rightHindLeg.f_104202_ = 7.0F * s;
            p.rightHindLeg.f_104203_ = swing;
            p.leftHindLeg.f_104201_ = ground - 8.0F * s;
            p.leftHindLeg.f_104202_ = 7.0F * s;
            p.leftHindLeg.f_104203_ = counter;
            p.rightFrontLeg.f_104201_ = ground - 8.0F * s;
            p.rightFrontLeg.f_104203_ = counter;
            p.leftFrontLeg.f_104201_ = ground - 8.0F * s;
            p.leftFrontLeg.f_104203_ = swing;
        }
        // The head adds the wolf's tilt to the unshifted body roll. The other rolls use growing
        // offsets (-0.08, -0.16, -0.2), so the shake ripples from front to tail.
        p.realHead.f_104205_ = entity.getHeadRollAngle(partialTick) + entity.getBodyRollAngle(partialTick, 0.0F);
        p.upperBody.f_104205_ = entity.getBodyRollAngle(partialTick, -0.08F);
        p.body.f_104205_ = entity.getBodyRollAngle(partialTick, -0.16F);
        p.realTail.f_104205_ = entity.getBodyRollAngle(partialTick, -0.2F);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        Parts p = this.current();
        // Head angles go in as degrees and are stored in radians.
        p.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
        p.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        // Used as a ready-made angle in radians, with no conversion.
        p.tail.f_104203_ = ageInTicks;
    }

    /**
     * The parts of one layer, adult or baby.
     */
    private static final class Parts {
        /**
         * All ten parts are looked up once per tree, so posing never searches by name.
         */
        final ModelPart head;
        final ModelPart realHead;
        final ModelPart body;
        final ModelPart upperBody;
        final ModelPart rightHindLeg;
        final ModelPart leftHindLeg;
        final ModelPart rightFrontLeg;
        final ModelPart leftFrontLeg;
        final ModelPart tail;
        final ModelPart realTail;

        /**
         * The root must hold these names, with real_head under head and real_tail under tail, as
         * createLayer builds them.
         */
        Parts(ModelPart root) {
            this.head = root.m_171324_("head");
            this.realHead = this.head.m_171324_("real_head");
            this.body = root.m_171324_("body");
            this.upperBody = root.m_171324_("upper_body");
            this.rightHindLeg = root.m_171324_("right_hind_leg");
            this.leftHindLeg = root.m_171324_("left_hind_leg");
            this.rightFrontLeg = root.m_171324_("right_front_leg");
            this.leftFrontLeg = root.m_171324_("left_front_leg");
            this.tail = root.m_171324_("tail");
            this.realTail = this.tail.m_171324_("real_tail");
        }
    }
}
