// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public class BehaviorUtils {
    public static void m_22595_(LivingEntity entity, LivingEntity target) {
    }
}
