// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** One memory of one brain, as a BehaviorBuilder trigger is handed it. */
public class MemoryAccessor<U> {
    private final Brain<?> brain;
    private final MemoryModuleType<U> memoryType;

    MemoryAccessor(Brain<?> brain, MemoryModuleType<U> memoryType) {
        this.brain = brain;
        this.memoryType = memoryType;
    }

    Optional<U> value() {
        return this.brain.m_21952_(this.memoryType);
    }

    public void m_257512_(U value) {
        this.brain.m_21879_(this.memoryType, value);
    }

    public void m_257465_(U value, long timeToLive) {
        this.brain.m_21882_(this.memoryType, value, timeToLive);
    }

    public void m_257971_() {
        this.brain.m_21936_(this.memoryType);
    }
}
