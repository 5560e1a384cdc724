// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 m_148412_(PathfinderMob mob, int radius, int yRange, Vec3 vectorPosition, double amplifier) {
        return null;
    }
}
