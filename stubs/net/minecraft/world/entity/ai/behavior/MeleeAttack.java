// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;

public class MeleeAttack {
    public static OneShot<Mob> m_257733_(int cooldownBetweenAttacks) {
        return new OneShot<>();
    }
}
