// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82750_(Entity entity) {
        return (shape, pos, canAscend) -> false;
    }

    boolean m_6513_(VoxelShape shape, BlockPos pos, boolean canAscend);
}
