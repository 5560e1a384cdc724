// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    /**
     * Fixed at 0.1 here; Minecraft randomizes each particle's starting quad size.
     */
    protected float f_107663_ = 0.1F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Draws nothing here; Minecraft emits a camera-facing quad.
     */
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
    }

    public float m_5902_(float scaleFactor) {
        return this.f_107663_;
    }

    public Particle m_6569_(float scale) {
        this.f_107663_ *= scale;
        return super.m_6569_(scale);
    }

    protected abstract float m_5952_();

    protected abstract float m_5970_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
