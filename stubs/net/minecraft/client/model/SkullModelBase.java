// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;

public abstract class SkullModelBase extends Model {
    public SkullModelBase() {
        super(RenderType::m_110458_);
    }

    public abstract void m_6251_(float mouthAnimation, float yRot, float xRot);
}
