// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.BiConsumer;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;

public class StopAttackingIfTargetInvalid {
    public static <E extends Mob> BehaviorControl<E> m_257811_(Predicate<LivingEntity> canStopAttacking, BiConsumer<E, LivingEntity> onTargetErased, boolean canGrowTiredOfTryingToReachTarget) {
        return new OneShot<>();
    }
}
