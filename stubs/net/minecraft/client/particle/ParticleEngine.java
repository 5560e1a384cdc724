// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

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

    /** The sprites of one particle type, filled from its particle description when the atlas loads. */
    static class MutableSpriteSet implements SpriteSet {
    }
}
