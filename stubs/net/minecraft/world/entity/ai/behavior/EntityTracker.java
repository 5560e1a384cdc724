// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Follows an entity where it is now. */
public class EntityTracker implements PositionTracker {
    private final Entity entity;

    public EntityTracker(Entity entity, boolean trackEyeHeight) {
        this.entity = entity;
    }

    public Vec3 m_7024_() {
        return this.entity.m_20182_();
    }
}
