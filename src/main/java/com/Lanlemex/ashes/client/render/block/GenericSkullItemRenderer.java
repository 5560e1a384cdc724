/*
 * Renders a skull item with the same BaseSkullModel and layer as the skull block renderer. The
 * texture is whatever the given Supplier returns at draw time. Each call rebuilds the model,
 * applies the floor-skull placement at a fixed 180 degrees, and draws it the same way for every
 * display context.
 */
package com.Lanlemex.ashes.client.render.block;

import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.block.BaseSkullModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GenericSkullItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Queried on every render call, so the location is resolved at draw time rather than at
     * construction.
     */
    private final Supplier<ResourceLocation> textureSupplier;
    /**
     * Replaced on every render call; it is null until the first one.
     */
    private BaseSkullModel model;

    public GenericSkullItemRenderer(Supplier<ResourceLocation> textureSupplier) {
        // Both superclass arguments come from the Minecraft instance at construction time.
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.textureSupplier = textureSupplier;
    }


    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        this.model = new BaseSkullModel(Minecraft.m_91087_().m_167973_().m_171103_(ModResLayer.BASIC_SKULL_LAYER));
        poseStack.m_85836_();
        // Matches the floor path of BasicSkullBlockRender with y = 0: (0.5, 0.5 + 0 / 16, 0.5).
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        VertexConsumer vertex = buffer.m_6299_(RenderType.m_110464_(this.textureSupplier.get()));
        // The first argument is 0 as for floor skulls, and 180 takes the place of the block's
        // rotation degrees.
        model.m_6251_(0f, 180f, 0f);
        // packedOverlay is not used; the fixed OverlayTexture.f_118083_ is passed instead.
        model.m_7695_(poseStack, vertex, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
