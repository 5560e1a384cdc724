// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.BiConsumer;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StopAttackingIfTargetInvalid {
    /** An attack target that is dead, elsewhere or one the predicate lets go is forgotten, and the callback told. */
    public static <E extends Mob> BehaviorControl<E> m_257811_(Predicate<LivingEntity> canStopAttacking, BiConsumer<E, LivingEntity> onTargetErased, boolean canGrowTiredOfTryingToReachTarget) {
        return new OneShot<>() {
            @Override
            public boolean m_257808_(ServerLevel level, E entity, long gameTime) {
                LivingEntity target = entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
                if (target == null || target.m_6084_() && target.m_9236_() == level && !canStopAttacking.test(target)) {
                    return false;
                }
                entity.m_6274_().m_21936_(MemoryModuleType.f_26372_);
                onTargetErased.accept(entity, target);
                return true;
            }
        };
    }
}
