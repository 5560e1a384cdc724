// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;

public class SetEntityLookTarget {
    public static OneShot<LivingEntity> m_257836_(Predicate<LivingEntity> predicate, float maxDist) {
        return new OneShot<>();
    }
}
