// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { this.f_82445_ = location; }

    public Vec3 m_82450_() { return this.f_82445_; }

    public abstract Type m_6662_();

    public Type getType() { return m_6662_(); }

    public enum Type { MISS, BLOCK, ENTITY }
}
