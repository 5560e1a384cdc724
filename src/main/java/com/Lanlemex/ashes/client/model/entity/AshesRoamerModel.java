/*
 * A keyframe-animated model on a 64x32 texture. createBodyLayer builds a root, a body, a head and
 * an upperHead in a chain. The constructor finds them under the child named "root". Animations
 * come from AnimateModel, which asks this class for the root, the head part and the definition of
 * each animation. Both lookups read the same map, so the shoot and charge animations resolve
 * whichever way they are requested. extraAnim then layers the idle loop and the walk cycle on
 * every frame.
 */
package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.client.animation.AshesRoamerAnimations;
import com.Lanlemex.ashes.server.commons.entity.mob.AshesRoamer;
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

/**
 * Bones root > body > head > upperHead, the names AshesRoamerAnimations drives. Both attacks are
 * overlap animations.
 */
@OnlyIn(Dist.CLIENT)
public class AshesRoamerModel extends AnimateModel<AshesRoamer> {
    /**
     * The only two entries; any other animation yields null from both lookups below.
     */
    private static final Map<Animation, AnimationDefinition> ANIM_DEF_MAP = Map.of(
            AshesRoamer.ATTACK_SHOOT, AshesRoamerAnimations.SHOOT,
            AshesRoamer.ATTACK_CHARGE, AshesRoamerAnimations.CHARGING
    );
    private final ModelPart root;
    private final ModelPart head;

    public AshesRoamerModel(ModelPart root) {
        // The stored root is the child named "root", not the part passed in, so everything drawn
        // hangs under that child's pivot.
        this.root = root.m_171324_("root");
        ModelPart body = this.root.m_171324_("body");
        this.head = body.m_171324_("head");
        // Not kept in a field, but the lookup still fails construction if the layer lacks the
        // part.
        this.head.m_171324_("upperHead");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // Pivot at y 24, the ground line, so the body's box from -8 to 0 stands on the ground.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.0F, -8.0F, -3.0F, 8.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Offset -8 puts the head pivot at the top of the body's 8-high box; its own 4-high box
        // rests on that point.
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
        // Offset -4 stacks upperHead on top of the head's 4-high box, so animating the head
        // carries it along.
        head.m_171599_("upperHead", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -4.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    @Override
    public ModelPart root() {
        return this.root;
    }

    @Override
    protected ModelPart getHeadPart() {
        return this.head;
    }

    @Override
    protected AnimationDefinition getAnimationDefinition(Animation animation) {
        // Shares the map with the overlap lookup below, so the same definition is returned both
        // ways.
        return ANIM_DEF_MAP.get(animation);
    }

    @Override
    protected AnimationDefinition getOverlapAnimationDefinition(Animation animation) {
        return ANIM_DEF_MAP.get(animation);
    }

    @Override
    protected void extraAnim(AshesRoamer entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The idle loop runs every frame at full weight on accumulated time. MOVE is then driven
        // by limb swing and amount, so it has its effect only while the entity moves.
        KeyframeAnimations.animate(this, AshesRoamerAnimations.IDLE, getAccumulatedTime(ageInTicks), 1.0F);
        animateWalk(AshesRoamerAnimations.MOVE, limbSwing, limbSwingAmount, 1.0F, 1.0F);
    }
}
