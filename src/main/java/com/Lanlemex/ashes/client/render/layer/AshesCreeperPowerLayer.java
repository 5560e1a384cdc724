/*
 * Adds a swirl overlay to the AshesCreeper renderer by plugging into EnergySwirlLayer through
 * three overrides. One scales the tick count, one returns the armor texture and one returns a
 * separate model built in the constructor.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesCreeperModel;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshesCreeperPowerLayer extends EnergySwirlLayer<AshesCreeper, AshesCreeperModel<AshesCreeper>> {
    private static final ResourceLocation POWER_LOCATION = AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper_armor.png");
    private final AshesCreeperModel<AshesCreeper> model;

    public AshesCreeperPowerLayer(RenderLayerParent<AshesCreeper, AshesCreeperModel<AshesCreeper>> renderer, EntityModelSet modelSet) {
        super(renderer);
        // A fresh AshesCreeperModel baked from ModelLayers.f_171129_, kept apart from the parent
        // renderer's model and reused on every call.
        this.model = new AshesCreeperModel<>(modelSet.m_171103_(ModelLayers.f_171129_));
    }

    protected float m_7631_(float tickCount) {
        // Grows linearly with time: 100 ticks give 1.0 and 250 ticks give 2.5.
        return tickCount * 0.01F;
    }

    protected ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    protected EntityModel<AshesCreeper> m_7193_() {
        return this.model;
    }
}
