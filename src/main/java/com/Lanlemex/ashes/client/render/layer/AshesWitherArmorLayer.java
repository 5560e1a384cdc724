/*
 * Adds an armor overlay to the AshesWither boss through EnergySwirlLayer. It uses its own model
 * baked from ModResLayer.ASHES_WITHER_ARMOR_LAYER, the SHIELD texture and a value computed from
 * the tick count.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.entity.AshesWitherModel;
import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class AshesWitherArmorLayer extends EnergySwirlLayer<AshesWitherBoss, AshesWitherModel> {
    private static final ResourceLocation SHIELD = AshesModLoader.res("textures/entity/ashes_wither/ashes_wither_armor.png");
    private final AshesWitherModel model;

    public AshesWitherArmorLayer(RenderLayerParent<AshesWitherBoss, AshesWitherModel> renderer, EntityModelSet modelSet) {
        super(renderer);
        // Built once per layer instance and returned by m_7193_ on every call.
        this.model = new AshesWitherModel(modelSet.m_171103_(ModResLayer.ASHES_WITHER_ARMOR_LAYER));
    }

    protected float m_7631_(float tickCount) {
        // tickCount is scaled by 0.02 before Mth.m_14089_ and the result is tripled. At 50 ticks
        // the argument is 1.0, so the value is three times Mth.m_14089_(1.0).
        return Mth.m_14089_(tickCount * 0.02F) * 3.0F;
    }

    protected ResourceLocation m_7029_() {
        return SHIELD;
    }

    protected EntityModel<AshesWitherBoss> m_7193_() {
        return this.model;
    }
}
