// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    void m_142472_(Entity.RemovalReason reason);
}
