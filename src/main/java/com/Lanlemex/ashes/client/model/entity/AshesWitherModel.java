/*
 * Defines a multi-headed boss model for AshesWitherBoss on top of the AnimateModel base, with one
 * builder shared by a body layer and an inflated armor layer. The constructor fetches parts by the
 * names createLayer gives them. A fixed map links the entity's Animation constants to keyframe
 * definitions, and both lookup hooks read it. Each frame extraAnim plays the IDLE keyframes, then
 * aims the two side heads from the entity's per-head rotations, except when m_21224_ or deAnimPub
 * is true.
 */
package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.client.animation.AshesWitherAnimations;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.simpleAnimLib.client.animation.AnimationDefinition;
import com.Lanlemex.simpleAnimLib.client.animation.keyframe.KeyframeAnimations;
import com.Lanlemex.simpleAnimLib.client.model.AnimateModel;
import com.Lanlemex.simpleAnimLib.server.animate.Animation;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesWitherModel extends AnimateModel<AshesWitherBoss> {
	/**
	 * root, main, model and part_root are a chain of pivots; body and the two side heads hang off
	 * part_root while center_head hangs off model, so part_root transforms do not move the centre
	 * head.
	 */
	private final ModelPart root;
	private final ModelPart main;
	private final ModelPart model;
	private final ModelPart part_root;
	private final ModelPart body;
	private final ModelPart right_head;
	private final ModelPart left_head;
	private final ModelPart center_head;
	
	/**
	 * Map.of builds an immutable map and throws at class load if two keys are equal; get returns
	 * null for any animation not listed.
	 */
	private static final Map<Animation, AnimationDefinition> ANIM_DEF_MAP = Map.of(
			AshesWitherBoss.CHARGE_ANIM, AshesWitherAnimations.CHARGE_ATTACK,
			AshesWitherBoss.BARRAGE_ANIM, AshesWitherAnimations.BARRAGE_ATTACK,
			AshesWitherBoss.BLAST_ANIM, AshesWitherAnimations.ASHES_BLAST_ATTACK,
			AshesWitherBoss.SHOOT_CIRCLE_ANIM, AshesWitherAnimations.SHOOTING_CIRCLE_SKULL,
			AshesWitherBoss.DIVING_ANIM, AshesWitherAnimations.DIVING_ATTACK,
			AshesWitherBoss.DEATH_ANIM, AshesWitherAnimations.DEATH
	);
	
	
	public AshesWitherModel(ModelPart root) {
		this.root = root.m_171324_("root");
		this.main = this.root.m_171324_("main");
		this.model = this.main.m_171324_("model");
		this.part_root = this.model.m_171324_("part_root");
		this.body = this.part_root.m_171324_("body");
		this.body.m_171324_("down_body");
		this.right_head = this.part_root.m_171324_("right_head");
		this.right_head.m_171324_("right_out_head");
		this.left_head = this.part_root.m_171324_("left_head");
		this.left_head.m_171324_("left_out_head");
		this.center_head = this.model.m_171324_("center_head");
		this.center_head.m_171324_("out_head");
	}
	
	public static LayerDefinition createBodyLayer() {
		return createLayer(0.0f);
	}
	public static LayerDefinition createArmorLayer() {
		return createLayer(0.5f);
	}
	
	/**
	 * scale is added to every cube's deformation; the body layer passes 0 and the armor layer 0.5.
	 * Head cubes use scale±0.1, so the inner and outer shells of a head differ by 0.2, e.g. 0.6
	 * and 0.4 on the armor layer.
	 */
	private static LayerDefinition createLayer(float scale) {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		// main and model offsets partly cancel: part_root ends up at y 24-18+9.4-9.4 = 6, x
		// 0.5-0.5 = 0, z 1.
		PartDefinition main = root.m_171599_("main", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -18.0F, 1.0F));
		PartDefinition model = main.m_171599_("model", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 9.4F, 0.0F));
		PartDefinition part_root = model.m_171599_("part_root", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-10.0F, -2.1F, -1.5F, 20.0F, 3.0F, 3.0F, new CubeDeformation(scale)), PartPose.m_171419_(-0.5F, -9.4F, 0.0F));
		PartDefinition body = part_root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(24, 46).m_171488_(0.0F, 0.0F, 0.0F, 3.0F, 10.0F, 3.0F, new CubeDeformation(scale))
				.m_171514_(46, 0).m_171488_(-4.0F, 1.5F, 0.5F, 11.0F, 2.0F, 2.0F, new CubeDeformation(scale))
				.m_171514_(46, 0).m_171488_(-4.0F, 4.0F, 0.5F, 11.0F, 2.0F, 2.0F, new CubeDeformation(scale))
				.m_171514_(46, 0).m_171488_(-4.0F, 6.5F, 0.5F, 11.0F, 2.0F, 2.0F, new CubeDeformation(scale)), PartPose.m_171419_(-1.5F, 0.9F, -1.5F));
		// The only pose in this tree with a non-zero angle: 0.7854 on its first rotation
		// component, tilting the lower body piece.
		body.m_171599_("down_body", CubeListBuilder.m_171558_().m_171514_(36, 46).m_171488_(-2.0F, 0.0F, 0.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(scale)), PartPose.m_171423_(2.0F, 10.1F, 0.5F, 0.7854F, 0.0F, 0.0F));
		PartDefinition right_head = part_root.m_171599_("right_head", CubeListBuilder.m_171558_().m_171514_(32, 22).m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(-0.1f + scale)), PartPose.m_171419_(-9.5F, 0.0F, -2.0F));
		right_head.m_171599_("right_out_head", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171480_().m_171488_(-3.0F, -5.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.1f + scale)).m_171555_(false)
				.m_171514_(0, 38).m_171480_().m_171488_(-3.0F, -5.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(-0.1f + scale)).m_171555_(false), PartPose.m_171419_(0.0F, -1.0F, 2.0F));
		PartDefinition left_head = part_root.m_171599_("left_head", CubeListBuilder.m_171558_().m_171514_(32, 22).m_171480_().m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(-0.1f + scale)).m_171555_(false), PartPose.m_171419_(9.5F, 0.0F, -2.0F));
		left_head.m_171599_("left_out_head", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171488_(-3.0F, -5.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.1f + scale))
				.m_171514_(0, 38).m_171488_(-3.0F, -5.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(-0.1f + scale)), PartPose.m_171419_(0.0F, -1.0F, 2.0F));
		// Centre head pivot resolves to y 24-18+9.4-11.4 = 4 and z 1-1 = 0, above part_root.
		PartDefinition center_head = model.m_171599_("center_head", CubeListBuilder.m_171558_().m_171514_(0, 6).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(-0.1f + scale)), PartPose.m_171419_(-0.5F, -11.4F, -1.0F));
		center_head.m_171599_("out_head", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-4.0F, -7.0F, -7.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.1f + scale))
				.m_171514_(32, 6).m_171488_(-4.0F, -7.0F, -7.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(-0.1f + scale)), PartPose.m_171419_(0.0F, -1.0F, 3.0F));
		// Texture coordinates above assume a 128x128 sheet.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}
	
	@Override
	public ModelPart root() {
		return this.root;
	}
	
	@Override
	protected ModelPart getHeadPart() {
		return this.center_head;
	}
	
	@Override
	protected AnimationDefinition getAnimationDefinition(Animation animation) {
		return ANIM_DEF_MAP.get(animation);
	}
	
	@Override
	protected AnimationDefinition getOverlapAnimationDefinition(Animation animation) {
		// Uses the same map as getAnimationDefinition, so a listed animation resolves to the same
		// keyframes in both roles.
		return ANIM_DEF_MAP.get(animation);
	}
	
	@Override
	protected void extraAnim(AshesWitherBoss entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// IDLE runs on every frame at rate factor 1.1, before the head code, so the head
		// assignments below override whatever IDLE sets on those two angles.
		KeyframeAnimations.animate(this, AshesWitherAnimations.IDLE, getAccumulatedTime(ageInTicks), 1.1F);
		if(!entity.m_21224_() && !entity.deAnimPub()) {
			// The right head reads entity head index 1 and the left head reads index 0.
			this.setupHeadRotation(entity, right_head, 1);
			this.setupHeadRotation(entity, left_head, 0);
		}
	}
	
	private void setupHeadRotation(AshesWitherBoss pWither, ModelPart pPart, int pHead) {
		// Yaw is the head's yaw minus the entity's f_20883_, in degrees, then converted to
		// radians; e.g. 100 and 90 give 10 degrees ≈ 0.1745.
		pPart.f_104204_ = (pWither.getHeadYRot(pHead) - pWither.f_20883_) * ((float)Math.PI / 180F);
		pPart.f_104203_ = pWither.getHeadXRot(pHead) * ((float)Math.PI / 180F);
	}
	
}
