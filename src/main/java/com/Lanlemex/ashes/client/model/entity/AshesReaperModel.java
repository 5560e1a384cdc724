/*
 * Defines the client-side model for the AshesReaper entity and ties it to its keyframe clips.
 * createBodyLayer declares the part tree, its boxes and its texture layout. The constructor then
 * walks a baked copy of that tree by the same part names, so the names in both places have to
 * match. At render time, extraAnim poses the bones with the idle and run clips, and ANIM_DEF_MAP
 * resolves ten AshesReaper animation keys to attack, block and death clips. The overridden render
 * method scales the whole tree by 1.3 before drawing, while renderToBufferV2 draws it at its
 * declared size.
 */
package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.client.animation.AshesReaperAttackAnimations;
import com.Lanlemex.ashes.client.animation.AshesReaperBlockAnimations;
import com.Lanlemex.ashes.client.animation.AshesReaperNormalAnimations;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesReaper;
import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;
import com.Lanlemex.simpleAnimLib.client.model.AnimateModel;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Hands its bone tree to AnimateModel through root(), getHeadPart and the two definition lookups,
 * and adds its own idle and run posing in extraAnim.
 */
public class AshesReaperModel extends AnimateModel<AshesReaper> {
    /**
     * Holds the child named root, one level beneath the part passed to the constructor, so both
     * render paths start from this part and not from the argument.
     */
    private final ModelPart root;
    private final ModelPart head;
    /**
     * Holds exactly ten pairs, the most a single Map.of call accepts, so an eleventh animation
     * would need Map.ofEntries. Map.of rejects duplicate keys when the class initialises, and the
     * map cannot be modified. Passing a null key to get throws NullPointerException.
     */
    private static final Map<Animation, AnimationDefinition> ANIM_DEF_MAP = Map.of(
            AshesReaper.ATTACK1, AshesReaperAttackAnimations.ATTACK1,
            AshesReaper.ATTACK2, AshesReaperAttackAnimations.ATTACK2,
            AshesReaper.HARD_ATTACK1, AshesReaperAttackAnimations.HARD_ATTACK1,
            AshesReaper.HARD_ATTACK2, AshesReaperAttackAnimations.HARD_ATTACK2,
            AshesReaper.CHARGE_ATTACK_ANIM, AshesReaperAttackAnimations.CHARGE_ATTACK,
            AshesReaper.BLOCK_PRE, AshesReaperBlockAnimations.BLOCK_PRE,
            AshesReaper.BLOCK_LOOP, AshesReaperBlockAnimations.BLOCK_HOLD,
            AshesReaper.BLOCK_HIT, AshesReaperBlockAnimations.BLOCK_HIT,
            AshesReaper.BLOCK_END, AshesReaperBlockAnimations.BLOCK_END,
            AshesReaper.DEATH, AshesReaperNormalAnimations.DEATH
    );

    /**
     * Names twenty bones, each parent before its children, following the tree built in
     * createBodyLayer. It leaves out the boxless rf_ and lf_ parts and the _r helper parts.
     */
    public List<String> boneNames() {
        return List.of(
                "root", "anchor", "rightLeg", "rightDownLeg", "downBody", "body", "head", "topHead", "rightArm",
                "rightDownArm", "rightFlag", "rightFlag2", "rightFlag3", "leftArm", "leftDownArm", "leftFlag", "leftFlag2",
                "leftFlag3", "leftLeg", "leftDownLeg"
        );
    }

    /**
     * Only root and head are kept in fields. Each other local exists only to be the parent of the
     * next lookup. A part is looked up under the same parent that createBodyLayer declares it
     * under, so renaming a part means changing both places.
     */
    public AshesReaperModel(ModelPart root) {
        this.root = root.m_171324_("root");
        ModelPart anchor = this.root.m_171324_("anchor");
        ModelPart rightLeg = anchor.m_171324_("rightLeg");
        rightLeg.m_171324_("rightDownLeg");
        ModelPart downBody = anchor.m_171324_("downBody");
        ModelPart body = downBody.m_171324_("body");
        this.head = body.m_171324_("head");
        head.m_171324_("topHead");
        ModelPart rightArm = body.m_171324_("rightArm");
        ModelPart rightDownArm = rightArm.m_171324_("rightDownArm");
        ModelPart rightFlag = rightDownArm.m_171324_("rightFlag");
        rightFlag.m_171324_("rf_1");
        rightFlag.m_171324_("rf_2");
        rightFlag.m_171324_("rf_3");
        ModelPart rightFlag2 = rightDownArm.m_171324_("rightFlag2");
        rightFlag2.m_171324_("rf2_1");
        rightFlag2.m_171324_("rf2_2");
        rightFlag2.m_171324_("rf2_3");
        ModelPart rightFlag3 = rightDownArm.m_171324_("rightFlag3");
        rightFlag3.m_171324_("rf3_1");
        rightFlag3.m_171324_("rf3_2");
        rightFlag3.m_171324_("rf3_3");
        ModelPart leftArm = body.m_171324_("leftArm");
        ModelPart leftDownArm = leftArm.m_171324_("leftDownArm");
        ModelPart leftFlag = leftDownArm.m_171324_("leftFlag");
        leftFlag.m_171324_("lf_1");
        leftFlag.m_171324_("lf_2");
        leftFlag.m_171324_("lf_3");
        ModelPart leftFlag2 = leftDownArm.m_171324_("leftFlag2");
        // These children are taken in the order 3, 2, 1, the same order in which createBodyLayer
        // declares them under leftFlag2.
        leftFlag2.m_171324_("lf2_3");
        leftFlag2.m_171324_("lf2_2");
        leftFlag2.m_171324_("lf2_1");
        ModelPart leftFlag3 = leftDownArm.m_171324_("leftFlag3");
        leftFlag3.m_171324_("lf3_1");
        leftFlag3.m_171324_("lf3_2");
        leftFlag3.m_171324_("lf3_3");
        ModelPart leftLeg = anchor.m_171324_("leftLeg");
        leftLeg.m_171324_("leftDownLeg");
    }

    @Override
    public ModelPart root() {
        return root;
    }
    
    /**
     * Draws the tree from root with the caller's light, overlay and colour, without the 1.3 scale
     * and downward shift that m_7695_ wraps around rendering.
     */
    public void renderToBufferV2(
            PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, 
            float pRed, float pGreen, float pBlue, float pAlpha
    ) {
        root().m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }

    @Override
    protected AnimationDefinition getAnimationDefinition(Animation animation) {
        // Returns null for any Animation that is not one of the ten keys in ANIM_DEF_MAP.
        return ANIM_DEF_MAP.get(animation);
    }

    @Override
    protected AnimationDefinition getOverlapAnimationDefinition(Animation animation) {
        // Reads the same map as getAnimationDefinition, so a key resolves to the same clip whether
        // it is asked for as a main or an overlap animation.
        return ANIM_DEF_MAP.get(animation);
    }

    @Override
    protected ModelPart getHeadPart() {
        return head;
    }

    @Override
    public void m_7695_(
            PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, 
            float red, float green, float blue, float alpha
    ) {
        // Paired with the call after super, this brackets the scale and offset so that they reach
        // only this model's parts and not whatever the caller draws next.
        poseStack.m_85836_();
        // The same factor is applied on all three axes, so the model draws 30 percent larger than
        // the sizes declared in createBodyLayer.
        float globalScale = 1.3f;
        poseStack.m_85841_(globalScale, globalScale, globalScale);
        // The shift comes after the scale, so it is measured in scaled units: -0.3 times 1.3 moves
        // the model by -0.39 in the caller's space.
        poseStack.m_85837_(0.0, -0.3, 0.0);
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /**
     * Each part takes a name, a list of boxes, each with its own texture offset, and a pose
     * relative to its parent. Offsets are in model pixels and rotations are in radians. A positive
     * CubeDeformation inflates a box and a negative one shrinks it, which lets boxes that start at
     * the same corner layer over one another.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // With root at y 24 and anchor at -23 relative to it, anchor sits at y 1. The legs and
        // downBody hang from that point, each 0.0114 lower.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        PartDefinition anchor = root.m_171599_("anchor", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -23.0F, 0.0F));

        // Three boxes start near the same corner and differ in size and deformation (0.1, -0.5,
        // -0.7). leftLeg repeats this at x 2.
        PartDefinition rightLeg = anchor.m_171599_("rightLeg", CubeListBuilder.m_171558_().m_171514_(0, 69).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.1F))
        .m_171514_(32, 52).m_171488_(-2.0F, -1.0F, -2.0F, 3.0F, 10.0F, 4.0F, new CubeDeformation(-0.5F))
        .m_171514_(0, 58).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(-0.7F)), PartPose.m_171419_(-2.0F, 0.0114F, -0.2615F));

        // The helper part exists so that one box can lean by 0.0873 rad, about 5 degrees around z,
        // without tilting the rest of the leg. leftLeg_r1 uses the negated angle.
        rightLeg.m_171599_("rightLeg_r1", CubeListBuilder.m_171558_().m_171514_(60, 60).m_171488_(-2.0F, -1.0F, -2.0F, 3.0F, 5.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

        // The upper box runs from y -1 and is 12 tall, so it ends at y 11, which is exactly where
        // the lower leg's pivot is placed.
        rightLeg.m_171599_("rightDownLeg", CubeListBuilder.m_171558_().m_171514_(8, 69).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

        PartDefinition downBody = anchor.m_171599_("downBody", CubeListBuilder.m_171558_().m_171514_(64, 45).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(64, 48).m_171488_(-4.0F, -2.0F, 1.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(72, 0).m_171488_(-1.0F, -8.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(40, 75).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(48, 75).m_171488_(-4.0F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(54, 75).m_171488_(3.0F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0114F, -0.2615F));

        // The 0.7854 rad pitch, about 45 degrees, is inherited by every child of body: head, both
        // arms and all six flags.
        PartDefinition body = downBody.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(54, 66).m_171488_(-1.0F, -8.0F, -0.5F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(72, 43).m_171488_(-4.0F, -8.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(60, 75).m_171488_(-4.0F, -6.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(68, 75).m_171488_(-4.0F, -4.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(72, 31).m_171488_(-4.0F, -6.0F, -3.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
        .m_171514_(76, 57).m_171488_(1.0F, -8.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(76, 68).m_171488_(1.0F, -6.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(76, 70).m_171488_(1.0F, -4.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(74, 60).m_171488_(3.0F, -6.0F, -3.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, 1.5F, 0.7854F, 0.0F, 0.0F));

        // body_r1 to body_r5 sit at x 3 or 4. body_r6 to body_r10 sit at -3 or -4 with the same
        // pitch but negated yaw and roll, mirroring each other across the body's centre.
        body.m_171599_("body_r1", CubeListBuilder.m_171558_().m_171514_(76, 76).m_171488_(-2.0F, -1.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -3.0F, -3.5F, -0.0465F, -0.2577F, 0.1806F));

        body.m_171599_("body_r2", CubeListBuilder.m_171558_().m_171514_(76, 74).m_171488_(-2.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -6.0F, -3.5F, 0.0F, -0.5236F, 0.0F));

        body.m_171599_("body_r3", CubeListBuilder.m_171558_().m_171514_(76, 72).m_171488_(-2.0F, -1.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -7.0F, -3.5F, 0.0631F, -0.3435F, -0.1855F));

        body.m_171599_("body_r4", CubeListBuilder.m_171558_().m_171514_(74, 64).m_171488_(-1.0F, -1.0F, -3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -7.0F, -0.5F, -0.0873F, 0.0F, -0.2618F));

        body.m_171599_("body_r5", CubeListBuilder.m_171558_().m_171514_(72, 39).m_171488_(-1.0F, -1.0F, -3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -3.0F, -0.5F, 0.1309F, 0.0F, 0.2618F));

        body.m_171599_("body_r6", CubeListBuilder.m_171558_().m_171514_(76, 55).m_171488_(-1.0F, -1.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -3.0F, -3.5F, -0.0465F, 0.2577F, -0.1806F));

        body.m_171599_("body_r7", CubeListBuilder.m_171558_().m_171514_(76, 53).m_171488_(-1.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -6.0F, -3.5F, 0.0F, 0.5236F, 0.0F));

        body.m_171599_("body_r8", CubeListBuilder.m_171558_().m_171514_(76, 51).m_171488_(-1.0F, -1.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -7.0F, -3.5F, 0.0631F, 0.3435F, 0.1855F));

        body.m_171599_("body_r9", CubeListBuilder.m_171558_().m_171514_(72, 35).m_171488_(0.0F, -1.0F, -3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -7.0F, -0.5F, -0.0873F, 0.0F, 0.2618F));

        body.m_171599_("body_r10", CubeListBuilder.m_171558_().m_171514_(72, 27).m_171488_(0.0F, -1.0F, -3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -3.0F, -0.5F, 0.1309F, 0.0F, -0.2618F));

        body.m_171599_("body_r11", CubeListBuilder.m_171558_().m_171514_(60, 52).m_171488_(-2.0F, -1.5114F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(0.0F, -6.0F, -2.5F, 0.6722F, 0.6485F, 0.4436F));

        // The head pitches -0.1745 rad, about -10 degrees, on top of body's tilt. topHead repeats
        // the same 8-unit cube inflated by 0.2, so it wraps just outside the head.
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, -2.0F, -0.1745F, 0.0F, 0.0F));

        head.m_171599_("topHead", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Sits at x -5 with a roll of 0.3491 rad, about 20 degrees, and a pitch of -0.5236 rad,
        // about -30 degrees. leftArm mirrors this with x 5 and the roll negated.
        PartDefinition rightArm = body.m_171599_("rightArm", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.1F))
        .m_171514_(60, 69).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-5.0F, -7.0F, -1.5F, -0.5236F, 0.0F, 0.3491F));

        // The upper arm box runs from y -1 and is 13 tall, ending at y 12, where the lower arm's
        // pivot sits. The two shorter inflated boxes layer over the lower end of the forearm.
        PartDefinition rightDownArm = rightArm.m_171599_("rightDownArm", CubeListBuilder.m_171558_().m_171514_(64, 15).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(72, 7).m_171488_(-1.0F, 10.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.5F))
        .m_171514_(72, 12).m_171488_(-1.0F, 7.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.0F, 12.0F, 0.0F, -0.4363F, 0.0F, 0.0F));

        // All three right flags pivot at y 12 on the lower arm with a pitch of -2.4435 rad, about
        // -140 degrees. They differ only in x: 0 here, -1 for rightFlag2 and +1 for rightFlag3.
        PartDefinition rightFlag = rightDownArm.m_171599_("rightFlag", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 12.0F, 0.0F, -2.4435F, 0.0F, 0.0F));

        // A box that is 0 wide, 18 tall and 8 deep is a flat plane. It is placed in a helper part
        // so that it can take its own pitch of -0.9599 rad, about -55 degrees, under the flag
        // pivot.
        rightFlag.m_171599_("rightFlag_r1", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(1.0F, -0.9128F, -7.9962F, 0.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, -0.9599F, 0.0F, 0.0F));

        // These parts have no boxes and draw nothing. They only add bones along the flag, stepping
        // 5 units in z (-4.7385, -9.7385, -14.7385) and 0.5 and then 1.5 in y.
        rightFlag.m_171599_("rf_1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.0114F, -4.7385F));

        rightFlag.m_171599_("rf_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4886F, -9.7385F));

        rightFlag.m_171599_("rf_3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.9886F, -14.7385F));

        PartDefinition rightFlag2 = rightDownArm.m_171599_("rightFlag2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 12.0F, 0.0F, -2.4435F, 0.0F, 0.0F));

        // Yaw 0.2136 and roll 0.1525 turn this plane to one side. rightFlag3_r1 uses the negated
        // pair, so the two planes fan out on either side of rightFlag's plane.
        rightFlag2.m_171599_("rightFlag2_r1", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(1.0F, -0.9128F, -7.9962F, 0.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, -0.9435F, 0.2136F, 0.1525F));

        // Unlike the rf_ bones, these also move outward in x, by -1, -2 and -3.5, following the
        // plane's turn. The rf3_ bones mirror them with positive x.
        rightFlag2.m_171599_("rf2_1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, -0.0114F, -4.7385F));

        rightFlag2.m_171599_("rf2_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.4886F, -9.7385F));

        rightFlag2.m_171599_("rf2_3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.5F, 1.9886F, -14.7385F));

        PartDefinition rightFlag3 = rightDownArm.m_171599_("rightFlag3", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 12.0F, 0.0F, -2.4435F, 0.0F, 0.0F));

        rightFlag3.m_171599_("rightFlag3_r1", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.0F, -0.9128F, -7.9962F, 0.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, -0.9435F, -0.2136F, -0.1525F));

        rightFlag3.m_171599_("rf3_1", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, -0.0114F, -4.7385F));

        rightFlag3.m_171599_("rf3_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.4886F, -9.7385F));

        rightFlag3.m_171599_("rf3_3", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 1.9886F, -14.7385F));

        // Mirrors rightArm: x is 5 instead of -5 and the roll is -0.3491 instead of 0.3491. The
        // texture offsets are distinct.
        PartDefinition leftArm = body.m_171599_("leftArm", CubeListBuilder.m_171558_().m_171514_(64, 30).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.1F))
        .m_171514_(68, 69).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(5.0F, -7.0F, -1.5F, -0.5236F, 0.0F, -0.3491F));

        PartDefinition leftDownArm = leftArm.m_171599_("leftDownArm", CubeListBuilder.m_171558_().m_171514_(32, 66).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(72, 17).m_171488_(-1.0F, 10.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.5F))
        .m_171514_(72, 22).m_171488_(-1.0F, 7.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.0F, 12.0F, 0.0F, -0.4363F, 0.0F, 0.0F));

        // leftFlag2 sits at x +1 and leftFlag3 at -1, the reverse of the right side, so each
        // numbered flag mirrors its right-hand counterpart. Their helper yaw and roll are negated
        // to match.
        PartDefinition leftFlag = leftDownArm.m_171599_("leftFlag", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 12.0F, 0.0F, -2.4435F, 0.0F, 0.0F));

        leftFlag.m_171599_("leftFlag_r1", CubeListBuilder.m_171558_().m_171514_(32, 26).m_171488_(-1.0F, -0.9128F, -7.9962F, 0.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, 0.0F, -0.9599F, 0.0F, 0.0F));

        leftFlag.m_171599_("lf_1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.0114F, -4.7385F));

        leftFlag.m_171599_("lf_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4886F, -9.7385F));

        leftFlag.m_171599_("lf_3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.9886F, -14.7385F));

        PartDefinition leftFlag2 = leftDownArm.m_171599_("leftFlag2", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 12.0F, 0.0F, -2.4435F, 0.0F, 0.0F));

        leftFlag2.m_171599_("leftFlag2_r1", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-1.0F, -0.9128F, -7.9962F, 0.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, 0.0F, -0.9435F, -0.2136F, -0.1525F));

        // Declared in the order 3, 2, 1. The offsets equal those of the rf3_ bones, which is the
        // mirror of the rf2_ bones.
        leftFlag2.m_171599_("lf2_3", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 1.9886F, -14.7385F));

        leftFlag2.m_171599_("lf2_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 0.4886F, -9.7385F));

        leftFlag2.m_171599_("lf2_1", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, -0.0114F, -4.7385F));

        PartDefinition leftFlag3 = leftDownArm.m_171599_("leftFlag3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 12.0F, 0.0F, -2.4435F, 0.0F, 0.0F));

        leftFlag3.m_171599_("leftFlag3_r1", CubeListBuilder.m_171558_().m_171514_(48, 26).m_171488_(-1.0F, -0.9128F, -7.9962F, 0.0F, 18.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, 0.0F, -0.9435F, 0.2136F, 0.1525F));

        leftFlag3.m_171599_("lf3_1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, -0.0114F, -4.7385F));

        leftFlag3.m_171599_("lf3_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 0.4886F, -9.7385F));

        leftFlag3.m_171599_("lf3_3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.5F, 1.9886F, -14.7385F));

        // The 3-wide middle box spans x -1 to 2 here, against -2 to 1 on rightLeg, so the two legs
        // mirror across their own pivots.
        PartDefinition leftLeg = anchor.m_171599_("leftLeg", CubeListBuilder.m_171558_().m_171514_(16, 69).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.1F))
        .m_171514_(46, 52).m_171488_(-1.0F, -1.0F, -2.0F, 3.0F, 10.0F, 4.0F, new CubeDeformation(-0.5F))
        .m_171514_(16, 58).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(-0.7F)), PartPose.m_171419_(2.0F, 0.0114F, -0.2615F));

        leftLeg.m_171599_("leftLeg_r1", CubeListBuilder.m_171558_().m_171514_(40, 66).m_171488_(-1.0F, -1.0F, -2.0F, 3.0F, 5.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

        leftLeg.m_171599_("leftDownLeg", CubeListBuilder.m_171558_().m_171514_(24, 69).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

        // Declares a 128 by 128 texture sheet. Every texture offset above has to leave room inside
        // that sheet for its box's unfolded faces.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    protected void extraAnim(
            AshesReaper entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch
    ) {
        // Idle is applied on every call from the accumulated time, whatever the movement or attack
        // state. Run is applied after it in the same call.
        KeyframeAnimations.animate(this, AshesReaperNormalAnimations.IDLE, getAccumulatedTime(ageInTicks), 1.1f);
        // While the entity is attacking, this method applies only idle. The attack keys are among
        // those resolved through ANIM_DEF_MAP.
        if(!entity.isAttacking()) {
            // limbSwing and limbSwingAmount drive the run clip. The two factors given here affect
            // only the run and not idle.
            animateWalk(AshesReaperNormalAnimations.RUN, limbSwing, limbSwingAmount, 1.05f, 1.1f);
        }
    }
}
