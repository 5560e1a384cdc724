// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.LivingEntity;

public class DebugPackets {
    public static void m_133695_(LivingEntity entity) {
    }
}
