// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker {
    private final BlockPos blockPos;

    public BlockPosTracker(BlockPos pos) {
        this.blockPos = pos;
    }

    public Vec3 m_7024_() {
        return Vec3.m_82512_(this.blockPos);
    }
}
