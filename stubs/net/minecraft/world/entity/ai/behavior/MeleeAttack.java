// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class MeleeAttack {
    /** An attack target in reach and in sight, no cooldown running: the mob swings, hits it, and cools down. */
    public static OneShot<Mob> m_257733_(int cooldownBetweenAttacks) {
        return new OneShot<>() {
            @Override
            public boolean m_257808_(ServerLevel level, Mob entity, long gameTime) {
                LivingEntity target = entity.m_6274_().m_21952_(MemoryModuleType.f_26372_).orElse(null);
                if (target == null || entity.m_6274_().m_21874_(MemoryModuleType.f_26373_) || !inReach(entity, target) || !entity.m_21574_().m_148306_(target)) {
                    return false;
                }
                entity.m_6674_(InteractionHand.MAIN_HAND);
                entity.m_7327_(target);
                entity.m_6274_().m_21882_(MemoryModuleType.f_26373_, true, cooldownBetweenAttacks);
                return true;
            }
        };
    }

    /** Within twice its width, plus the target's width (squared distances). */
    static boolean inReach(Mob mob, LivingEntity target) {
        double reach = mob.m_20205_() * 2.0F;
        return mob.m_20280_(target) <= reach * reach + target.m_20205_();
    }
}
