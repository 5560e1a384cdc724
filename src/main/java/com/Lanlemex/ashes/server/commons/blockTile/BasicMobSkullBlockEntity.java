/*
 * Gives the mod's basic mob skull block a block entity that stores no data of its own and binds
 * itself to the registered BASIC_MOB_SKULLS type.
 */
package com.Lanlemex.ashes.server.commons.blockTile;

import com.Lanlemex.ashes.server.commons.init.ModBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BasicMobSkullBlockEntity extends BlockEntity {

    public BasicMobSkullBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntity.BASIC_MOB_SKULLS.get(), pos, blockState);
    }
}
