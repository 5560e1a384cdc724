/*
 * Keeps one horizontal facing per state and uses it both to pick the selection shape from a fixed
 * table and to turn or mirror the block. Placement walks the player's looking directions to find a
 * wall to hang on, and each placed block gets a BasicMobSkullBlockEntity.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.blockTile.BasicMobSkullBlockEntity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Wall variant of ModSkullBlock: hangs on the side of a block and faces away from it.
 */
public class ModWallSkullBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * An 8x8x8 box against the wall behind the skull, in 1/16-block units.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.NORTH, Block.m_49796_(4.0, 4.0, 8.0, 12.0, 12.0, 16.0),
            Direction.SOUTH, Block.m_49796_(4.0, 4.0, 0.0, 12.0, 12.0, 8.0),
            Direction.EAST, Block.m_49796_(0.0, 4.0, 4.0, 8.0, 12.0, 12.0),
            Direction.WEST, Block.m_49796_(8.0, 4.0, 4.0, 16.0, 12.0, 12.0));

    public ModWallSkullBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // FACING is already in the state definition here, because the parent constructor builds it
        // through m_7926_, so the default can be set to NORTH.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // FACING holds only horizontal values, and all four have an entry, so the lookup finds a
        // shape for every state of this block.
        return SHAPES.get(pState.m_61143_(FACING));
    }

    /**
     * Takes the first horizontal looking direction that has a solid block behind it; null when
     * there is none, so the floor variant is tried instead.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState state = this.m_49966_();
        BlockGetter level = pContext.m_43725_();
        BlockPos pos = pContext.m_8083_();
        for (Direction direction : pContext.m_6232_()) {
            if (direction.m_122434_().m_122479_()) {
                // The skull faces away from the wall: looking north at a wall to the north gives
                // FACING south, and the block checked is the one north of pos.
                state = state.m_61124_(FACING, direction.m_122424_());
                // A block there that this placement cannot replace counts as the wall; a
                // replaceable one, such as air, moves the search on to the next direction.
                if (!level.m_8055_(pos.m_121945_(direction)).m_60629_(pContext)) {
                    return state;
                }
            }
        }
        return null;
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // Mirroring is done as the rotation that the mirror maps the facing to.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new BasicMobSkullBlockEntity(pPos, pState);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Pathfinding never treats the skull as passable, for any computation type.
        return false;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[]{FACING});
    }
}
