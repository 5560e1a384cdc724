/*
 * Renderer that produces nothing: the draw override is empty and the texture lookup returns null.
 * Any entity type registered with it therefore gets no geometry from this class.
 */
package com.Lanlemex.ashes.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NullRender extends EntityRenderer<Entity> {
    public NullRender(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        // Returns null instead of a texture, and the empty draw method below never reads one.
        return null;
    }

    /**
     * Empty, with no super call, so none of the inherited drawing code runs.
     */
    @Override
    public void m_7392_(Entity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {

    }
}
