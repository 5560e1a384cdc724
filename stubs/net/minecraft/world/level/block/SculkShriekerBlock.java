// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SculkShriekerBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final double f_222156_ = 0.5D;

    public SculkShriekerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Gives null in this stub, unlike Minecraft, where the shrieker makes its sculk shrieker block
     * entity here.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }
}
