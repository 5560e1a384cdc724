// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

/** Where to walk, how fast, and how near is near enough. */
public class WalkTarget {
    private final PositionTracker target;
    private final float speedModifier;
    private final int closeEnoughDist;

    public WalkTarget(PositionTracker target, float speedModifier, int closeEnoughDist) {
        this.target = target;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    public WalkTarget(Entity target, float speedModifier, int closeEnoughDist) {
        this(new EntityTracker(target, false), speedModifier, closeEnoughDist);
    }

    public PositionTracker m_26420_() {
        return this.target;
    }

    public float m_26421_() {
        return this.speedModifier;
    }

    public int m_26422_() {
        return this.closeEnoughDist;
    }
}
