// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;

public class EntityPositionSource implements PositionSource {
    private final Entity entity;
    private final float yOffset;

    public EntityPositionSource(Entity entity, float yOffset) {
        this.entity = entity;
        this.yOffset = yOffset;
    }
}
