// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void m_267771_(float p_268265_) {
        this.speed = p_268265_;
    }

    public float m_267711_(float partialTick) {
        return Math.min(this.speed, 1.0F);
    }
}
