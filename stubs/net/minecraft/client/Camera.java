// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;

    /** A frame's camera step: first person, at the entity's eyes and looking where it looks. */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.position = entity.m_146892_();
        this.setAnglesInternal(entity.m_146908_(), entity.m_146909_());
    }

    /** Forge's: the angles that ViewportEvent.ComputeCameraAngles gave. */
    public void setAnglesInternal(float yaw, float pitch) {
        this.yRot = yaw;
        this.xRot = pitch;
    }

    public final Vec3 m_90583_() {
        return this.position;
    }

    public float m_90589_() {
        return this.xRot;
    }

    public float m_90590_() {
        return this.yRot;
    }
}
