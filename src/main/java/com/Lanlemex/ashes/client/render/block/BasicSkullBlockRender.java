/*
 * Draws the mod's skull block entities, both floor and wall variants, with a single skull model
 * layer. m_6922_ reads the block state to pick a texture and to decide whether the block is a wall
 * skull. It turns the wall facing or the stored rotation into degrees, then hands everything to
 * renderSkull, which places the pose stack and draws the model.
 */
package com.Lanlemex.ashes.client.render.block;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.client.ModResLayer;
import com.Lanlemex.ashes.client.model.block.BaseSkullModel;
import com.Lanlemex.ashes.server.commons.block.ModSkullBlock;
import com.Lanlemex.ashes.server.commons.block.ModWallSkullBlock;
import com.Lanlemex.ashes.server.commons.blockTile.BasicMobSkullBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;

public class BasicSkullBlockRender implements BlockEntityRenderer<BasicMobSkullBlockEntity> {

    /**
     * Same location as the creeper entries, so any block missing from the map renders with the
     * creeper texture.
     */
    private static final ResourceLocation DEFAULT_TEXTURE = AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper.png");
    /**
     * The four registry suppliers are resolved when this class initializes, so those blocks must
     * already be registered by then. Map.of throws on equal keys, so the four blocks must be
     * distinct.
     */
    private static final Map<Block, ResourceLocation> TEXTURE_MAP = Map.of(
            ModBlocks.ASHES_CREEPER_SKULL.get(), AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper.png"),
            ModBlocks.WALL_ASHES_CREEPER_SKULL.get(), AshesModLoader.res("textures/entity/ashes_creeper/ashes_creeper.png"),
            ModBlocks.ASHES_SKELETON_SKULL.get(),AshesModLoader.res("textures/entity/ashes_skeleton/ashes_skeleton.png"),
            ModBlocks.WALL_ASHES_SKELETON_SKULL.get(),AshesModLoader.res("textures/entity/ashes_skeleton/ashes_skeleton.png")
    );

    /**
     * The context is unused; the model is rebuilt from the layer in renderSkull on every draw.
     */
    public BasicSkullBlockRender(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BasicMobSkullBlockEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = entity.m_58900_();
        Block block = state.m_60734_();
        ResourceLocation tex = TEXTURE_MAP.getOrDefault(block, DEFAULT_TEXTURE);

        // A block that is not a ModWallSkullBlock is read for ModSkullBlock.ROTATION, so it must
        // carry that property.
        boolean isWall = block instanceof ModWallSkullBlock;
        Direction direction = isWall ? state.m_61143_(ModWallSkullBlock.FACING) : null;
        // Wall skulls face away from their wall; floor skulls use their stored rotation
        int rotationSegment = isWall ? RotationSegment.m_245225_(direction.m_122424_()) : state.m_61143_(ModSkullBlock.ROTATION);
        float rotationDegrees = RotationSegment.m_245107_(rotationSegment);
        // For wall skulls 8 reaches the model's first setup argument. Floor skulls pass 0, which
        // also leaves their lift at y / 16 = 0.
        float yOffset = isWall ? 8f : 0f;
        this.renderSkull(direction, rotationDegrees, yOffset, poseStack, buffer, packedLight, tex);
    }



    /**
     * A null direction selects floor placement at a height of 0.5 plus y / 16. For example, y = 8
     * with a null direction would give 1.0.
     */
    public void renderSkull(@Nullable Direction direction, float rot, float y, PoseStack poseStack, MultiBufferSource buffer, int light, ResourceLocation texLoc) {
        // A fresh model is built from the layer for each skull on each call.
        BaseSkullModel model = new BaseSkullModel(Minecraft.m_91087_().m_167973_().m_171103_(ModResLayer.BASIC_SKULL_LAYER));
        poseStack.m_85836_();
        if (direction == null) {
            poseStack.m_85837_(0.5D, 0.5D + (double)y / 16D, 0.5D);
        } else {
            float offset = 0.25F;
            // Each value read from direction moves the centre by 0.25: 1 gives 0.25, -1 gives 0.75
            // and 0 keeps 0.5. The height is fixed at 0.25.
            poseStack.m_252880_(0.5f - (float)direction.m_122429_() * offset, offset, 0.5f - (float)direction.m_122431_() * offset);
        }

        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        VertexConsumer vertex = buffer.m_6299_(RenderType.m_110464_(texLoc));
        model.m_6251_(y, rot, 0f);
        // The packedOverlay given to m_6922_ is not forwarded; the fixed OverlayTexture.f_118083_
        // is used instead.
        model.m_7695_(poseStack, vertex, light, OverlayTexture.f_118083_, 1.0f, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
