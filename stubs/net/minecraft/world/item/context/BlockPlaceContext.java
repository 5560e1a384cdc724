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
    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
    }

    public Direction[] m_6232_() {
        Direction[] directions = Direction.values();
        Direction[] result = new Direction[directions.length];
        System.arraycopy(directions, 0, result, 0, directions.length);
        return result;
    }
}
