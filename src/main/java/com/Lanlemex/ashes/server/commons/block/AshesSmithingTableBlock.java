/*
 * A smithing table that opens an AshesSmithingMenu tied to its position under a white
 * "container.upgrade" title. m_214162_ spawns three ASH particles in the block's upper half, and
 * m_5940_ returns a shape built from five stacked boxes.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SmithingTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 灰烬锻造台，有自己的粒子效果和配方菜单
 */
public class AshesSmithingTableBlock extends SmithingTableBlock {
    private static final Component CONTAINER_TITLE = Component.m_237115_("container.upgrade").m_130940_(ChatFormatting.WHITE);
    /**
     * Boxes in 1/16 units, stacked from y 0 to 14: base 0–3, step 3–4, column 4–9, rim 9–10, top
     * 10–14; they are joined into ALL.
     */
    private static final VoxelShape SHAPE1 = Block.m_49796_(3,0,3,13,3,13);
    private static final VoxelShape SHAPE2 = Block.m_49796_(4,3,4,12,4,12);
    private static final VoxelShape SHAPE3 = Block.m_49796_(5,4,5,11,9,11);
    private static final VoxelShape SHAPE4 = Block.m_49796_(3,9,3,13,10,13);
    private static final VoxelShape SHAPE5 = Block.m_49796_(2,10,2,14,14,14);
    private static final VoxelShape ALL = Shapes.m_83124_(SHAPE1, new VoxelShape[]{SHAPE2, SHAPE4, SHAPE3, SHAPE5});

    public AshesSmithingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // Each call builds a new provider; the lambda ignores player and gives the menu the
        // container id, the inventory and access for this level and position.
        return new SimpleMenuProvider((i, inventory, player) -> {
            return new AshesSmithingMenu(i, inventory, ContainerLevelAccess.m_39289_(level, pos));
        }, CONTAINER_TITLE);
    }

    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // Three particles per call at zero speed: x and z are random across the full block, y is
        // between 0.5 and 1.0 above the base; for example, a random 0.4 gives y + 0.7.
        for(int k = 0; k < 3; ++k) {
            double d0 = (double) pPos.m_123341_() + pRandom.m_188500_();
            double d1 = (double) pPos.m_123342_() + pRandom.m_188500_() * 0.5D + 0.5D;
            double d2 = (double) pPos.m_123343_() + pRandom.m_188500_();
            pLevel.m_7106_(ModParticles.ASH.get(), d0, d1, d2, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Only m_5940_ uses ALL; other shape queries keep the parent's shapes.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return ALL;
    }
}
