/*
 * Animates a creeper-shaped model whose parts come from a layer built elsewhere. The constructor
 * looks up five named parts once. m_6973_ turns the head from degrees to radians and swings the
 * legs in two opposed pairs. m_142109_ hands the root to the hierarchical base class, which draws
 * the tree from it.
 */
package com.Lanlemex.ashes.client.model.entity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Built on the vanilla creeper layers (body and armor): a turning head and four swinging legs.
 */
@OnlyIn(Dist.CLIENT)
public class AshesCreeperModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    /**
     * Each name must exist in the layer passed in, or construction fails.
     */
    public AshesCreeperModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
        // Diagonal legs move together: one pair leads by half a cycle.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding pi puts this pair half a cycle behind; at limbSwing 0 with amount 1, swing is 1.4
        // and counter is -1.4.
        float counter = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.rightHindLeg.f_104203_ = swing;
        this.leftFrontLeg.f_104203_ = swing;
        this.leftHindLeg.f_104203_ = counter;
        this.rightFrontLeg.f_104203_ = counter;
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
