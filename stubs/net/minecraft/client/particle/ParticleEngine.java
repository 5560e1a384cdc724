// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

/** Keeps the particle providers and the particles made; nothing is drawn. */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    protected ClientLevel f_107287_;

    public void m_107342_(ClientLevel level) {
        this.f_107287_ = level;
    }

    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) {
        this.providers.put(type, provider);
    }

    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        this.providers.put(type, registration.m_107419_(new ParticleEngine.MutableSpriteSet()));
    }

    /** Makes the particle of the options' type with its provider and adds it; null when the type has no provider. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, this.f_107287_, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) this.particles.add(particle);
        return particle;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    /** Ticks each particle and drops those that died, as the client does each tick. */
    public void m_107388_() {
        for (Particle particle : List.copyOf(this.particles)) particle.m_5989_();
        this.particles.removeIf(particle -> !particle.m_107276_());
    }

    public String m_107403_() {
        return String.valueOf(this.particles.size());
    }

    /** The sprites of one particle type; the stand-in loads no atlas, so its one sprite spans the whole texture. */
    static class MutableSpriteSet implements SpriteSet {
        private final TextureAtlasSprite sprite = new TextureAtlasSprite(0.0F, 1.0F, 0.0F, 1.0F) {};

        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return this.sprite;
        }

        public TextureAtlasSprite m_213979_(RandomSource random) {
            return this.sprite;
        }
    }
}
