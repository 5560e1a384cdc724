// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.declarative.OneShot;

public class RandomStroll {
    public static OneShot<PathfinderMob> m_257965_(float speedModifier) {
        return new OneShot<>();
    }
}
