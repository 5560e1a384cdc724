// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    FluidState m_6425_(BlockPos pos);

    /** Steps along the segment a tenth of a block at a time to the first solid block, hit on the face it entered by; else a miss at the end. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45693_();
        Vec3 to = context.m_45702_();
        Vec3 path = to.m_82546_(from);
        int steps = (int)Math.ceil(path.m_82553_() * 10.0D);
        BlockPos last = BlockPos.m_274446_(from);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = steps == 0 ? to : from.m_82549_(path.m_82490_((double)i / steps));
            BlockPos pos = BlockPos.m_274446_(at);
            if (m_8055_(pos).m_280296_()) {
                Direction face = Direction.UP;
                for (Direction direction : Direction.values()) {
                    if (pos.m_121945_(direction).equals(last)) face = direction;
                }
                return new BlockHitResult(at, face, pos, false);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
    }

    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = m_7702_(pos);
        return be != null && be.m_58903_() == type ? Optional.of((T) be) : Optional.empty();
    }
}
