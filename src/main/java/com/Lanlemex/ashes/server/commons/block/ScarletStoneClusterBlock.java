/*
 * A facing cluster block that attaches to the face it was placed against and can hold water. The
 * constructor builds one box per facing from a size and an inset, and the shape getter picks a box
 * by FACING. Survival needs a sturdy face on the block behind the cluster, and a neighbour update
 * from that side turns the block into air once the support is gone. Waterlogging is set from the
 * water at the placement spot, keeps water ticking on updates, and makes the block report a water
 * source as its fluid.
 */
package com.Lanlemex.ashes.server.commons.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ScarletStoneClusterBlock extends ScarletStoneBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * The six shapes are per-instance rather than static because they depend on the size and
     * offset given to each constructor call.
     */
    protected final VoxelShape northAabb;
    protected final VoxelShape southAabb;
    protected final VoxelShape eastAabb;
    protected final VoxelShape westAabb;
    protected final VoxelShape upAabb;
    protected final VoxelShape downAabb;

    public ScarletStoneClusterBlock(int pSize, int pOffset, BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // Default state: dry and facing UP.
        this.m_49959_(this.m_49966_().m_61124_(WATERLOGGED, false).m_61124_(FACING, Direction.UP));
        // Each box grows out of the face opposite its facing, inset by pOffset on the other two
        // axes. With pSize 7 and pOffset 3, the UP box spans 3 to 13 on x and z and 0 to 7 in
        // height; the DOWN box below spans 9 to 16, hanging from the ceiling.
        this.upAabb = Block.m_49796_((double)pOffset, 0.0, (double)pOffset, (double)(16 - pOffset), (double)pSize, (double)(16 - pOffset));
        this.downAabb = Block.m_49796_((double)pOffset, (double)(16 - pSize), (double)pOffset, (double)(16 - pOffset), 16.0, (double)(16 - pOffset));
        // The NORTH box sits against the south side, from z = 16 - pSize to 16, because a
        // north-facing cluster grows from the block to its south.
        this.northAabb = Block.m_49796_((double)pOffset, (double)pOffset, (double)(16 - pSize), (double)(16 - pOffset), (double)(16 - pOffset), 16.0);
        this.southAabb = Block.m_49796_((double)pOffset, (double)pOffset, 0.0, (double)(16 - pOffset), (double)(16 - pOffset), (double)pSize);
        this.eastAabb = Block.m_49796_(0.0, (double)pOffset, (double)pOffset, (double)pSize, (double)(16 - pOffset), (double)(16 - pOffset));
        this.westAabb = Block.m_49796_((double)(16 - pSize), (double)pOffset, (double)pOffset, 16.0, (double)(16 - pOffset), (double)(16 - pOffset));
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        // UP and any unmatched value fall through to the default, which returns the UP box.
        switch (direction) {
            case NORTH:
                return this.northAabb;
            case SOUTH:
                return this.southAabb;
            case EAST:
                return this.eastAabb;
            case WEST:
                return this.westAabb;
            case DOWN:
                return this.downAabb;
            default:
                return this.upAabb;
        }
    }

    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        Direction direction = pState.m_61143_(FACING);
        // The supporting block is one step opposite the facing; for example, FACING UP checks the
        // block below. That block must be sturdy on the face that points back toward the cluster.
        BlockPos blockpos = pPos.m_121945_(direction.m_122424_());
        return pLevel.m_8055_(blockpos).m_60783_(pLevel, blockpos, direction);
    }

    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        if (pState.m_61143_(WATERLOGGED)) {
            // While waterlogged, a water tick is scheduled on each update so the held water keeps
            // flowing.
            pLevel.m_186469_(pPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        // The block turns into air only when the update comes from the supporting side and the
        // survival check fails. All other updates go to the parent class unchanged.
        return pDirection == pState.m_61143_(FACING).m_122424_() && !pState.m_60710_(pLevel, pPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        LevelAccessor levelaccessor = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        // The facing comes from the clicked face, so the cluster points away from the surface it
        // was placed on. It is waterlogged only when the fluid at the spot is water source fluid;
        // flowing water counts as a different fluid type.
        return this.m_49966_().m_61124_(WATERLOGGED, levelaccessor.m_6425_(blockpos).m_76152_() == Fluids.f_76193_).m_61124_(FACING, pContext.m_43719_());
    }

    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // The mirror is converted into the rotation it implies for the current facing, and that
        // rotation is applied to the whole state.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    public FluidState m_5888_(BlockState pState) {
        // A waterlogged cluster reports a water source state that does not fall; otherwise the
        // parent's fluid state is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here, or setting them in the constructor and the
        // placement method would fail.
        pBuilder.m_61104_(new Property[]{WATERLOGGED, FACING});
    }
}
