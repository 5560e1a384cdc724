package com.Lanlemex.ashes.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Humanoid skeleton model on the vanilla skeleton layers, with the bone lookup the afterimage
 * trail uses. It walks, looks around, and raises both arms to aim while it is aggressive with a
 * bow in its main hand.
 */
@OnlyIn(Dist.CLIENT)
public class AshesSkeletonModel<T extends Mob & RangedAttackMob> extends HumanoidModel<T> {
    private final ModelPart root;

    public AshesSkeletonModel(ModelPart root) {
        super(root);
        this.root = root;
    }

    /**
     * The parts saved into each trail snapshot.
     */
    public List<String> boneNames() {
        return List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    }

    /**
     * Empty when no part of the tree has that name.
     */
    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        return this.root.m_171331_().filter(p -> p.m_233562_(name)).findFirst().map(p -> p.m_171324_(name));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float toRad = (float)Math.PI / 180F;
        this.f_102808_.f_104204_ = netHeadYaw * toRad;
        this.f_102808_.f_104203_ = headPitch * toRad;
        this.f_102809_.f_104204_ = this.f_102808_.f_104204_;
        this.f_102809_.f_104203_ = this.f_102808_.f_104203_;
        // Legs and arms swing against each other, half a cycle apart.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        float counter = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
        this.f_102813_.f_104203_ = swing * 1.4F;
        this.f_102814_.f_104203_ = counter * 1.4F;
        if (entity.m_5912_() && entity.m_21205_().m_41720_() instanceof BowItem) {
            // Both arms point along the gaze; the left one is turned in to hold the string.
            this.f_102811_.f_104203_ = -((float)Math.PI / 2F) + this.f_102808_.f_104203_;
            this.f_102811_.f_104204_ = -0.1F + this.f_102808_.f_104204_;
            this.f_102812_.f_104203_ = -((float)Math.PI / 2F) + this.f_102808_.f_104203_;
            this.f_102812_.f_104204_ = 0.5F + this.f_102808_.f_104204_;
        } else {
            this.f_102811_.f_104203_ = counter;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102812_.f_104203_ = swing;
            this.f_102812_.f_104204_ = 0.0F;
        }
    }

    /**
     * Draws the whole tree from the root, for the trail copies.
     */
    public void renderToBufferV2(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        this.root.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }
}
