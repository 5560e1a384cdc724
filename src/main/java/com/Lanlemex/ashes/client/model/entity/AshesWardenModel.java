package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;

import net.minecraft.client.animation.definitions.WardenAnimation;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Built on the vanilla warden layer: the head follows the look, and the warden's attack, sonic
 * boom, dig, emerge, roar and sniff states play the vanilla warden animations.
 */
@OnlyIn(Dist.CLIENT)
public class AshesWardenModel extends HierarchicalModel<AshesWarden> {
    private final ModelPart root;
    private final ModelPart head;

    public AshesWardenModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("bone").m_171324_("body").m_171324_("head");
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * Starts from the layer's pose each frame, so an animation that ends leaves nothing behind.
     */
    @Override
    public void m_6973_(AshesWarden entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.root.m_171331_().forEach(ModelPart::m_233569_);
        this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        this.m_233381_(entity.attackAnimationState, WardenAnimation.f_232347_, ageInTicks);
        this.m_233381_(entity.sonicBoomAnimationState, WardenAnimation.f_232348_, ageInTicks);
        this.m_233381_(entity.diggingAnimationState, WardenAnimation.f_232344_, ageInTicks);
        this.m_233381_(entity.emergeAnimationState, WardenAnimation.f_232343_, ageInTicks);
        this.m_233381_(entity.roarAnimationState, WardenAnimation.f_232345_, ageInTicks);
        this.m_233381_(entity.sniffAnimationState, WardenAnimation.f_232346_, ageInTicks);
    }
}
