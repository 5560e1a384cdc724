// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;

public class BlockPosTracker implements PositionTracker {
    private final BlockPos blockPos;

    public BlockPosTracker(BlockPos pos) {
        this.blockPos = pos;
    }
}
