package com.Lanlemex.ashes.client.model.render;

import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renderer for the decorative falling blocks; they draw from the block atlas.
 */
@OnlyIn(Dist.CLIENT)
public class MiscFallingBlockRender extends EntityRenderer<MiscFallingBlockEntity> {
    public MiscFallingBlockRender(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
    }

    @Override
    public ResourceLocation m_5478_(MiscFallingBlockEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
