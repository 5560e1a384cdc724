package com.Lanlemex.ashes.client.model.entity;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Built on the vanilla magma cube layer: eight stacked slices around a core. The renderer squashes
 * the whole cube; here the slices also spread apart while it is stretched upwards.
 */
@OnlyIn(Dist.CLIENT)
public class AshesMagmaCubeModel<T extends AshesMagmaCube> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart[] slices = new ModelPart[8];

    public AshesMagmaCubeModel(ModelPart root) {
        this.root = root;
        for (int i = 0; i < this.slices.length; i++) {
            this.slices[i] = root.m_171324_("cube" + i);
        }
        root.m_171324_("inside_cube");
    }

    /**
     * ageInTicks carries the partial tick in its fraction, which blends the squish between ticks.
     * Only a positive squish spreads the slices; slice 0 rises the most and slice 4 stays put.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float partialTick = ageInTicks - Mth.m_14143_(ageInTicks);
        float squish = Math.max(0.0F, Mth.m_14179_(partialTick, entity.oSquish, entity.squish));
        for (int i = 0; i < this.slices.length; i++) {
            this.slices[i].f_104201_ = (float)(-(4 - i)) * squish * 1.7F;
        }
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
