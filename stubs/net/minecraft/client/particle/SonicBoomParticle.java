// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

/** The warden's sonic boom: a still, full-bright quad that plays its sprites over 16 ticks. */
public class SonicBoomParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    /**
     * quadSizeMultiplier is unused here; Minecraft passes it to the huge explosion parent, whose
     * size this class then replaces with 1.5.
     */
    protected SonicBoomParticle(ClientLevel level, double x, double y, double z, double quadSizeMultiplier, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107225_ = 16;
        this.f_107663_ = 1.5F;
        this.m_108339_(sprites);
    }

    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);
    }

    public int m_6355_(float partialTick) {
        return 15728880;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SonicBoomParticle(level, x, y, z, xSpeed, this.sprites);
        }
    }
}
