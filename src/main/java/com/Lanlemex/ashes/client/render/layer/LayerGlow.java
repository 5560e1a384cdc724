/*
 * Draws a parent mob model a second time with a single texture fixed at construction, which
 * RenderType.m_110488_ turns into a RenderType on every call. Generic over the mob type and its
 * model, so it can be attached to any renderer whose model extends EntityModel of that mob.
 */
package com.Lanlemex.ashes.client.render.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.NotNull;

public class LayerGlow<T extends Mob,M extends EntityModel<T>> extends RenderLayer<T,M> {
    /**
     * Set once in the constructor and used for every render call, so the layer never changes
     * texture.
     */
    private final ResourceLocation locations;

    public LayerGlow(RenderLayerParent<T,M> parents,ResourceLocation location) {
        super(parents);
        this.locations = location;
    }

    @Override
    public void m_6494_( @NotNull PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, @NotNull T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // All four colour arguments are 1.0, so the texture appears untinted and opaque.
        float colour = 1.0F;
        RenderType eyes = RenderType.m_110488_(this.locations);
        VertexConsumer vertexConsumer = bufferIn.m_6299_(eyes);
        this.m_117386_().m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, colour, colour, colour, colour);
    }
}
