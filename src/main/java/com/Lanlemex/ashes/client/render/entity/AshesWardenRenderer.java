/*
 * Builds the mod's warden model from the vanilla warden layer, adds no layers, and returns one
 * texture for every entity.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.model.entity.AshesWardenModel;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the ashes warden with a model baked from the vanilla warden layer, its texture and a
 * shadow.
 */
@OnlyIn(Dist.CLIENT)
public class AshesWardenRenderer extends MobRenderer<AshesWarden, AshesWardenModel> {
    private static final ResourceLocation TEXTURE = AshesModLoader.res("textures/entity/ashes_warden/ashes_warden.png");

    public AshesWardenRenderer(EntityRendererProvider.Context context) {
        // 0.9 is the shadow radius in blocks; the model is baked once here and shared by every
        // warden this renderer draws.
        super(context, new AshesWardenModel(context.m_174023_(ModelLayers.f_233548_)), 0.9F);
    }

    @Override
    public ResourceLocation m_5478_(AshesWarden entity) {
        return TEXTURE;
    }
}
