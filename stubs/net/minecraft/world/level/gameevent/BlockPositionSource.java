// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.BlockPos;

public class BlockPositionSource implements PositionSource {
    private final BlockPos pos;

    public BlockPositionSource(BlockPos pos) { this.pos = pos; }
}
