// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Starts one of its behaviours, picked by weight, and runs while that one runs. */
public class RunOne<E extends LivingEntity> implements BehaviorControl<E> {
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviors;
    private BehaviorControl<? super E> running;

    public RunOne(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, List<Pair<? extends BehaviorControl<? super E>, Integer>> entryBehaviors) {
        this.entryCondition = entryCondition;
        this.behaviors = entryBehaviors;
    }

    public Behavior.Status m_22536_() {
        return this.running == null ? Behavior.Status.STOPPED : Behavior.Status.RUNNING;
    }

    public boolean m_22554_(ServerLevel level, E entity, long gameTime) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> entry : this.entryCondition.entrySet()) {
            if (!entity.m_6274_().m_21876_(entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        int total = this.behaviors.stream().mapToInt(Pair::getSecond).sum();
        int roll = level.m_213780_().m_188503_(total);
        for (Pair<? extends BehaviorControl<? super E>, Integer> pair : this.behaviors) {
            roll -= pair.getSecond();
            if (roll < 0) {
                // Only the picked behaviour is tried, and its result is returned. Minecraft's
                // RunOne tries each behaviour in weighted-shuffled order until one starts, and
                // reports started whenever the entry memories hold.
                if (pair.getFirst().m_22554_(level, entity, gameTime)) {
                    this.running = pair.getFirst();
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public void m_22558_(ServerLevel level, E entity, long gameTime) {
        this.running.m_22558_(level, entity, gameTime);
        if (this.running.m_22536_() == Behavior.Status.STOPPED) {
            this.running = null;
        }
    }

    public void m_22562_(ServerLevel level, E entity, long gameTime) {
        if (this.running != null) {
            this.running.m_22562_(level, entity, gameTime);
            this.running = null;
        }
    }
}
