// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block f_43246_;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.f_43246_ = wallBlock;
        this.attachmentDirection = attachmentDirection;
    }

    /** Toward the first way the player looks that is not away from its attachment: the standing block that way, the wall block any other. */
    @Override
    protected BlockState m_5965_(BlockPlaceContext context) {
        for (Direction direction : context.m_6232_()) {
            if (direction != this.attachmentDirection.m_122424_()) {
                BlockState state = direction == this.attachmentDirection ? super.m_5965_(context) : this.f_43246_.m_5573_(context);
                if (state != null && state.m_60710_(context.m_43725_(), context.m_8083_())) {
                    return state;
                }
            }
        }
        return null;
    }
}
