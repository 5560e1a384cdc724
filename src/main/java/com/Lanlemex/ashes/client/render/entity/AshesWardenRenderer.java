package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.AshesWarden;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renderer registered for the ashes warden; it supplies the texture and a shadow.
 */
@OnlyIn(Dist.CLIENT)
public class AshesWardenRenderer extends EntityRenderer<AshesWarden> {
    private static final ResourceLocation TEXTURE = AshesModLoader.res("textures/entity/ashes_warden/ashes_warden.png");

    public AshesWardenRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.9F;
    }

    @Override
    public ResourceLocation m_5478_(AshesWarden entity) {
        return TEXTURE;
    }
}
