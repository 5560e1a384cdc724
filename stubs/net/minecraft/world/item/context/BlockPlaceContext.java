// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
        this.replaceClicked = level.m_8055_(hitResult.m_82425_()).m_60629_(this);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    /** The clicked block when it may be replaced, else the one beside it on the clicked face. */
    @Override
    public BlockPos m_8083_() {
        return this.replaceClicked ? super.m_8083_() : super.m_8083_().m_121945_(this.m_43719_());
    }

    public boolean m_7059_() {
        return this.m_43725_().m_8055_(this.m_8083_()).m_60629_(this);
    }

    /** Up when the player looks up, else down. */
    public Direction m_151260_() {
        return this.m_43723_().m_146909_() < 0.0F ? Direction.UP : Direction.DOWN;
    }

    /** Where the player looks, nearest first; unless the clicked block is replaced, the clicked face's opposite goes first. */
    public Direction[] m_6232_() {
        Direction[] directions = Direction.m_122382_(this.m_43723_());
        if (!this.replaceClicked) {
            Direction against = this.m_43719_().m_122424_();
            int i = 0;
            while (i < directions.length && directions[i] != against) i++;
            if (i > 0) {
                System.arraycopy(directions, 0, directions, 1, i);
                directions[0] = against;
            }
        }
        return directions;
    }
}
