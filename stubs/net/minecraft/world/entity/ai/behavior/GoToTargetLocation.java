// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class GoToTargetLocation {
    public static <E extends Mob> OneShot<E> m_257680_(MemoryModuleType<BlockPos> locationMemory, int closeEnoughDist, float speedModifier) {
        return new OneShot<>();
    }
}
