/*
 * Builds and poses a small flying humanoid model for AshesAllay, with a head and a body that
 * carries two arms and two flat wings. createBodyLayer defines the part tree and the 32x32 texture
 * layout, and the constructor fetches the same parts by their names, so the name strings in both
 * places must match. m_6973_ first applies m_233569_ to every part, then writes head, body, arm
 * and wing angles each frame, and branches into setArmsCharging or setBowAnim by entity state.
 * m_6002_ walks root, body and one arm onto a PoseStack so held items follow that arm.
 */
package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 仿制的allay模型
 **/
@OnlyIn(Dist.CLIENT)
public class AshesAllayModel extends HierarchicalModel<AshesAllay> implements ArmedModel {
    /**
     * Holds head and body as children; body in turn holds both arms and both wings, so transforms
     * applied to root reach every part.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart head;

    public AshesAllayModel(ModelPart pRoot) {
        super(RenderType::m_110473_);
        this.root = pRoot.m_171324_("root");
        this.body = this.root.m_171324_("body");
        this.rightArm = this.body.m_171324_("right_arm");
        this.leftArm = this.body.m_171324_("left_arm");
        this.rightWing = this.body.m_171324_("right_wing");
        this.leftWing = this.body.m_171324_("left_wing");
        this.head = this.root.m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // Root sits 2.5 units up; head and body both pivot 20 below it, so their pivots are
        // effectively at y 17.5.
        PartDefinition partdefinition1 = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.5F, 0.0F));
        // The 5x5x5 head cube is centred on the pivot horizontally and extends from y -5 to 0, so
        // it grows upward from the neck.
        partdefinition1.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, -5.0F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 20.0F, 0.0F));
        // Two stacked body cubes: the second starts one unit lower and is shrunk by 0.2, so it
        // sits just inside the first.
        PartDefinition partdefinition2 = partdefinition1.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 10).m_171488_(-1.5F, 0.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 16).m_171488_(-1.5F, 1.0F, -1.0F, 3.0F, 5.0F, 2.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171419_(0.0F, 20.0F, 0.0F));
        // Arm pivots are at x -1.75 and +1.75, and the box starts at -1.25 for the right arm
        // versus -0.75 for the left, so each arm hangs outward from the body.
        partdefinition2.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(23, 0).m_171488_(-1.25F, -0.5F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(-1.75F, 0.25F, 0.0F));
        partdefinition2.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(23, 6).m_171488_(-0.75F, -0.5F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.75F, 0.25F, 0.0F));
        // Both wings are planes with zero width that use texture offset (16,14); only the left
        // wing adds the m_171480_ and m_171555_(false) pair around its cube.
        partdefinition2.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(16, 14).m_171480_().m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 5.0F, 8.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.5F, 1.0F, 1.0F));
        partdefinition2.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(16, 14).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 5.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 1.0F, 1.0F));
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(AshesAllay pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
		// Applies m_233569_ to every part before any angle is written below. Several angles are
		// only set in some branches, such as arm pitch in setArmsCharging or setBowAnim.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // Incoming head yaw and pitch are in degrees and become radians here; setBowAnim reads
        // these values, so they must be set before it runs.
        this.head.f_104204_ = pNetHeadYaw * ((float)Math.PI / 180F);
        this.head.f_104203_ = pHeadPitch * ((float)Math.PI / 180F);
        float f = 0.47123888F;
        // Slow sway term: cos of ageInTicks*5.5 degrees scaled by 0.1, so f1 stays in [-0.1, 0.1]
        // and completes a cycle about every 65.5 ticks.
        float f1 = Mth.m_14089_(pAgeInTicks * 5.5F * ((float)Math.PI / 180F)) * 0.1F;
        // Arm roll is PI/5 ≈ 0.628 plus f1, ranging 0.528 to 0.728, mirrored in sign on the left
        // arm; setArmsCharging may overwrite it.
        this.rightArm.f_104205_ = (float) (Math.PI / 5) + f1;
        this.leftArm.f_104205_ = -((float) (Math.PI / 5) + f1);
        if (pEntity.isCharging()) {
            this.body.f_104203_ = 0.0F;
            this.setArmsCharging(pEntity.m_21205_(), pEntity.m_21206_(), f1);
        } else {
            // Outside charging, the body leans forward by PI/20 ≈ 0.157 radians.
            this.body.f_104203_ = ((float)Math.PI / 20F);
            ItemStack itemstack = pEntity.m_21120_(InteractionHand.MAIN_HAND);
            // Bow pose only when the main-hand item matches Items.f_42411_ and m_5912_ is true;
            // otherwise arms keep the sway pose from above.
            if(itemstack.m_150930_(Items.f_42411_) && pEntity.m_5912_()) setBowAnim();
        }
        // Wing yaw oscillates around 63 degrees by ±16.2 degrees, from about 46.8 to 79.2 degrees,
        // with a period of about 360/45.84 ≈ 7.9 ticks; the right wing takes the negated value.
        this.leftWing.f_104204_ = 63.0F * ((float)Math.PI / 180F) + Mth.m_14089_(pAgeInTicks * 45.836624F * ((float)Math.PI / 180F)) * ((float)Math.PI / 180F) * 16.2F;
        this.rightWing.f_104204_ = -this.leftWing.f_104204_;
        this.leftWing.f_104203_ = f;
        this.leftWing.f_104205_ = -f;
        this.rightWing.f_104203_ = f;
        this.rightWing.f_104205_ = f;
    }

    /**
     * With both hands empty, both arms get pitch -1.2217, yaw ±0.2618 and roll ±(0.4712+f1).
     * Otherwise only arms whose own hand holds something are raised to pitch 3.665. An empty-hand
     * arm keeps the sway roll, e.g. right arm holding an item and left arm empty changes only the
     * right arm.
     */
    private void setArmsCharging(ItemStack pRightHandItem, ItemStack pLeftHandItem, float f1) {
        if (pRightHandItem.m_41619_() && pLeftHandItem.m_41619_()) {
            this.rightArm.f_104203_ = -1.2217305F;
            this.rightArm.f_104204_ = 0.2617994F;
            this.rightArm.f_104205_ = -0.47123888F - f1;
            this.leftArm.f_104203_ = -1.2217305F;
            this.leftArm.f_104204_ = -0.2617994F;
            this.leftArm.f_104205_ = 0.47123888F + f1;
        } else {
            if (!pRightHandItem.m_41619_()) {
                this.rightArm.f_104203_ = 3.6651914F;
                this.rightArm.f_104204_ = 0.2617994F;
                this.rightArm.f_104205_ = -0.47123888F - f1;
            }
            if (!pLeftHandItem.m_41619_()) {
                this.leftArm.f_104203_ = 3.6651914F;
                this.leftArm.f_104204_ = -0.2617994F;
                this.leftArm.f_104205_ = 0.47123888F + f1;
            }
        }
    }

    /**
     * Both arms point forward at -PI/2 plus head pitch and turn with head yaw. The left arm adds
     * 0.5 yaw versus -0.1 on the right, so it reaches across toward the right arm.
     */
    private void setBowAnim() {
        this.rightArm.f_104204_ = -0.1F + this.head.f_104204_;
        this.leftArm.f_104204_ = 0.1F + this.head.f_104204_ + 0.4F;
        this.rightArm.f_104203_ = -((float)Math.PI / 2F) + this.head.f_104203_;
        this.leftArm.f_104203_ = -((float)Math.PI / 2F) + this.head.f_104203_;
    }

    public ModelPart m_142109_() {
       return this.root;
    }

    /**
     * Applies root, then body, then the chosen arm transform in that order, mirroring the part
     * tree. Then it scales by 0.55 and shifts the item to the hand.
     */
    public void m_6002_(HumanoidArm pSide, PoseStack pPoseStack) {
        boolean flag = pSide == HumanoidArm.RIGHT;
        ModelPart modelpart = flag ? this.rightArm : this.leftArm;
        this.root.m_104299_(pPoseStack);
        this.body.m_104299_(pPoseStack);
        modelpart.m_104299_(pPoseStack);
        pPoseStack.m_85841_(0.55F, 0.55F, 0.55F);
        this.offsetStackPosition(pPoseStack, flag);
    }

    /**
     * Only the x offset differs by side, ±0.046875; y -0.15625 and z 0.078125 are shared.
     */
    private void offsetStackPosition(PoseStack pPoseStack, boolean pRightSide) {
        if (pRightSide) {
            pPoseStack.m_85837_(0.046875D, (double)-0.15625F, (double)0.078125F);
        } else {
            pPoseStack.m_85837_(-0.046875D, (double)-0.15625F, (double)0.078125F);
        }
    }
}
