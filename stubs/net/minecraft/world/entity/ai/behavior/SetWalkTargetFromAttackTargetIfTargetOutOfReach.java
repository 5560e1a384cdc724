// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
    /** With an attack target in reach and in sight, no walk target; else a walk target on the attack target. */
    public static BehaviorControl<Mob> m_257469_(float speedModifier) {
        return new OneShot<>() {
            @Override
            public boolean m_257808_(ServerLevel level, Mob entity, long gameTime) {
                LivingEntity target = entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
                if (target == null) {
                    return false;
                }
                if (MeleeAttack.inReach(entity, target) && entity.m_21574_().m_148306_(target)) {
                    entity.m_6274_().m_21936_(MemoryModuleType.f_26370_);
                } else {
                    entity.m_6274_().m_21879_(MemoryModuleType.f_26370_, new WalkTarget(target, speedModifier, 0));
                }
                return true;
            }
        };
    }
}
