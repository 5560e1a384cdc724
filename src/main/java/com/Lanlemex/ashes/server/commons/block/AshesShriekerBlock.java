/*
 * Backs a block that carries an AshesShriekerBlockEntity, passing events from entities on it to
 * that entity and running its vibration ticker. When m_141947_ is called, the block entity's
 * m_280445_ object decides whether to accept a GameEvent.f_157785_ event, and accepted events go
 * to m_280052_. While SHRIEKING is true, the scheduled tick m_213897_ and the removal hook m_6810_
 * both call tryRespond on the block entity; the tick clears SHRIEKING first. WATERLOGGED is set
 * from the fluid at the placement position and decides the reported fluid state and the fluid
 * ticks.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.blockTile.AshesShriekerBlockEntity;
import com.Lanlemex.ashes.server.commons.init.ModBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 类似幽匿尖啸体的方块，被玩家踩踏时会发出振动
 */
public class AshesShriekerBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    /**
     * These three shared properties all start false in the constructor, and each one is also added
     * to the builder in m_7926_ so that states can hold it.
     */
    public static final BooleanProperty SHRIEKING = BlockStateProperties.f_222996_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final BooleanProperty CAN_SUMMON = BlockStateProperties.f_222997_;
    /**
     * Box in 1/16 units: full width and depth, 8 of 16 high, returned by both shape methods below.
     */
    protected static final VoxelShape COLLIDER = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    /**
     * Read from COLLIDER along the Y axis, so it follows any change to the box.
     */
    public static final double TOP_Y = COLLIDER.m_83297_(Direction.Axis.Y);

    public AshesShriekerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(SHRIEKING, Boolean.valueOf(false)).m_61124_(WATERLOGGED, Boolean.valueOf(false)).m_61124_(CAN_SUMMON, Boolean.valueOf(false)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[]{SHRIEKING});
        pBuilder.m_61104_(new Property[]{WATERLOGGED});
        pBuilder.m_61104_(new Property[]{CAN_SUMMON});
    }

    /**
     * Acts only when m_5776_ is false and the block entity here is an AshesShriekerBlockEntity;
     * entities for which tryGetPlayer returns null are ignored, and the accept check and the
     * forward get the same event type and entity context.
     */
    @Override
    public void m_141947_(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity) {
        if (!pLevel.m_5776_()) {
            BlockEntity blockentity = pLevel.m_7702_(pPos);
            if (blockentity instanceof AshesShriekerBlockEntity
            ) {
                AshesShriekerBlockEntity shriekerBE = (AshesShriekerBlockEntity) blockentity;
                ServerPlayer player = AshesShriekerBlockEntity.tryGetPlayer(pEntity);
                if (player != null && shriekerBE.m_280445_().m_280080_((ServerLevel) pLevel, pPos, GameEvent.f_157785_, GameEvent.Context.m_223717_(pEntity))) {
                    // The entity's m_20182_ position is passed as the event origin.
                    shriekerBE.m_280052_().m_280275_((ServerLevel) pLevel, GameEvent.f_157785_, GameEvent.Context.m_223717_(pEntity), pEntity.m_20182_());
                }
            }
        }

        // The parent call runs in every case, including when m_5776_ is true and for non-player
        // entities.
        super.m_141947_(pLevel, pPos, pState, pEntity);
    }

    /**
     * Responds only if the old state was SHRIEKING and the new state is a different block, so a
     * change that keeps this block (such as m_213897_ clearing SHRIEKING) is skipped; if no block
     * entity of the registered type is present, nothing happens.
     */
    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        if (pLevel instanceof ServerLevel serverlevel) {
            if (pState.m_61143_(SHRIEKING) && !pState.m_60713_(pNewState.m_60734_())) {
                serverlevel.m_141902_(pPos, ModBlockEntity.ASHES_SHRIEKER.get()).ifPresent((shrieker) -> {
                    shrieker.tryRespond(serverlevel);
                });
            }
        }

        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }

    /**
     * Does nothing unless SHRIEKING is set; otherwise it writes the same state with SHRIEKING
     * false, then asks the block entity to respond.
     */
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        if (pState.m_61143_(SHRIEKING)) {
            pLevel.m_7731_(pPos, pState.m_61124_(SHRIEKING, Boolean.valueOf(false)), 3);
            pLevel.m_141902_(pPos, ModBlockEntity.ASHES_SHRIEKER.get()).ifPresent((shrieker) -> {
                shrieker.tryRespond(pLevel);
            });
        }
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return COLLIDER;
    }

    public VoxelShape m_7952_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return COLLIDER;
    }

    /**
     * Returns true for every state.
     */
    public boolean m_7923_(BlockState pState) {
        return true;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AshesShriekerBlockEntity(pPos, pState);
    }

    /**
     * A waterlogged block passes Fluids.f_76193_ and that fluid's m_6718_ value for this level to
     * m_186469_ on every neighbour change, before the parent handles it.
     */
    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        if (pState.m_61143_(WATERLOGGED)) {
            pLevel.m_186469_(pPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    /**
     * WATERLOGGED is true exactly when the fluid at the placement position is of type
     * Fluids.f_76193_; SHRIEKING and CAN_SUMMON keep their default false.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(WATERLOGGED, pContext.m_43725_().m_6425_(pContext.m_8083_()).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    /**
     * Only delegates; experience comes from getExpDrop.
     */
    @Override
    public void m_213646_(BlockState pState, ServerLevel pLevel, BlockPos pPos, ItemStack pStack, boolean pDropExperience) {
        super.m_213646_(pState, pLevel, pPos, pStack, pDropExperience);
    }

    /**
     * fortuneLevel, level and randomSource have no effect; for example silkTouchLevel 0 gives 5
     * and silkTouchLevel 1 gives 0.
     */
    public int getExpDrop(BlockState state, LevelReader level, RandomSource randomSource, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        return silkTouchLevel == 0 ? 5 : 0; //硬编码的经验掉落，精准采集时不掉落
    }

    /**
     * No ticker when f_46443_ is true; otherwise m_152132_ gets the requested type, the
     * ASHES_SHRIEKER type and a lambda that passes the block entity's m_280002_ and m_280445_
     * objects to VibrationSystem.Ticker.m_280259_.
     */
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return !pLevel.f_46443_ ? m_152132_(pBlockEntityType, (BlockEntityType) ModBlockEntity.ASHES_SHRIEKER.get(), (level, pos, state, blockEntity) -> {
            VibrationSystem.Ticker.m_280259_(level, ((AshesShriekerBlockEntity) blockEntity).m_280002_(), ((AshesShriekerBlockEntity) blockEntity).m_280445_());
        }) : null;
    }
}
