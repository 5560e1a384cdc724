// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
    public boolean m_61937_(BlockPos pos) { return true; }

    public boolean m_61935_(AABB box) { return true; }
}
