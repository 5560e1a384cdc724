/*
 * A head-style block that players can wear in the helmet slot and that stores its facing as one of
 * 16 rotation steps. Placement turns the placer's yaw into a step index. Rotate and mirror remap
 * that index within the same 16 steps. Each placed block gets a BasicMobSkullBlockEntity.
 */
package com.Lanlemex.ashes.server.commons.block;

import com.Lanlemex.ashes.server.commons.blockTile.BasicMobSkullBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Equipable;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ModSkullBlock extends BaseEntityBlock implements Equipable {
    /**
     * Holds the facing as a step index from 0 to 15; every rotate, mirror and placement call below
     * works in 16 steps so it stays in this range.
     */
    public static final IntegerProperty ROTATION = BlockStateProperties.f_61390_;
    /**
     * Box from 4 to 12 on x and z and from 0 to 8 in height, in sixteenths of a block: an 8 by 8
     * by 8 cube centred on the floor of the block space.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(4.0, 0.0, 4.0, 12.0, 8.0, 12.0);

    public ModSkullBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_278166_(PushReaction.DESTROY).m_60978_(1.0F));
        // Rotation 0 is the default state, so a state made without a placement context faces the
        // first step.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ROTATION, 0));
    }

    @Override
    public EquipmentSlot m_40402_() {
        // Returning HEAD lets the item form of this block go into the helmet slot.
        return EquipmentSlot.HEAD;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    /**
     * Returns an empty shape here, unlike the 8-unit cube used for the outline shape.
     */
    public VoxelShape m_7952_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return Shapes.m_83040_();
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Yaw is scaled to sixteenths of a turn and rounded, then masked to 0 to 15. For example,
        // yaw 90 gives 4.0 + 0.5, floored to 4. Yaw -90 gives -3.5, floored to -4, and -4 & 15 is
        // 12. Yaw 350 gives about 16.06, floored to 16, which masks to 0.
        return this.m_49966_().m_61124_(ROTATION, Mth.m_14107_(pContext.m_7074_() * 16.0F / 360.0F + 0.5) & 0xF);
    }

    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // The stored index is remapped through pRotation with a step count of 16, so the result
        // stays within 0 to 15.
        return pState.m_61124_(ROTATION, pRotation.m_55949_(pState.m_61143_(ROTATION), 16));
    }

    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_61124_(ROTATION, pMirror.m_54843_(pState.m_61143_(ROTATION), 16));
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new BasicMobSkullBlockEntity(pPos, pState);
    }

    /**
     * Always false, so pathfinding never treats this block as passable, whatever the computation
     * type.
     */
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        return false;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // ROTATION is the only property registered; every setValue call in this class relies on it
        // being present in the state definition.
        pBuilder.m_61104_(new Property[]{ROTATION});
    }
}
