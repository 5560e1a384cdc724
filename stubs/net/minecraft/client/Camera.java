// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;

    public final Vec3 m_90583_() {
        return this.position;
    }
}
