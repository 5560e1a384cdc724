// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void m_267771_(float p_268265_) {
        this.speed = p_268265_;
    }

    /** The speed eases toward the target by the factor, and the position moves on by the speed. */
    public void m_267566_(float p_268362_, float p_268179_) {
        this.speedOld = this.speed;
        this.speed += (p_268362_ - this.speed) * p_268179_;
        this.position += this.speed;
    }

    public float m_267711_(float partialTick) {
        return this.speedOld + (this.speed - this.speedOld) * partialTick;
    }

    public float m_267590_(float partialTick) {
        return this.position - this.speed * (1.0F - partialTick);
    }
}
