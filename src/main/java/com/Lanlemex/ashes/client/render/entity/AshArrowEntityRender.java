/*
 * Renders the ash arrow through the inherited arrow renderer and only swaps in one fixed texture,
 * so all geometry and placement come from the parent class.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AshArrowEntityRender extends ArrowRenderer<AshArrowEntity> {
    private static final ResourceLocation TEXTURE =
            AshesModLoader.res("textures/entity/misc/ash_arrows.png");

    public AshArrowEntityRender(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    /**
     * Returns the same ash_arrows.png location for every arrow, whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(AshArrowEntity entity) {
        return TEXTURE;
    }
}
