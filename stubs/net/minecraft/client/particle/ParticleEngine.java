// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** Keeps the particle providers, their sprite sets and the particles made; nothing is drawn. */
public class ParticleEngine implements ResourceManagerReloadListener {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ResourceLocation, ParticleEngine.MutableSpriteSet> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    protected ClientLevel f_107287_;

    public void m_107342_(ClientLevel level) {
        this.f_107287_ = level;
    }

    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) {
        this.providers.put(type, provider);
    }

    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ParticleEngine.MutableSpriteSet sprites = new ParticleEngine.MutableSpriteSet();
        this.spriteSets.put(ForgeRegistry.<ParticleType<?>>of(ForgeRegistries.Keys.PARTICLE_TYPES).getKey(type), sprites);
        this.providers.put(type, registration.m_107419_(sprites));
    }

    /**
     * The resource load: each sprite set gets a sprite for each texture that its type's description
     * (particles/<name>.json of the assets, {"textures": [...]}) lists; a set without a description gets none.
     */
    @Override
    public void m_6213_(ResourceManager resources) {
        Map<ResourceLocation, Resource> descriptions = resources.m_214159_("particles", id -> id.m_135815_().endsWith(".json"));
        this.spriteSets.forEach((id, sprites) -> {
            sprites.sprites.clear();
            Resource description = descriptions.get(new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json"));
            if (description == null) return;
            try (Reader reader = new InputStreamReader(description.m_215507_(), StandardCharsets.UTF_8)) {
                for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures"))
                    sprites.sprites.add(new TextureAtlasSprite(0.0F, 1.0F, 0.0F, 1.0F) {});
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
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

    /** The sprites of one particle type, by age or at random; the stand-in loads no atlas, so each sprite spans its whole texture. */
    static class MutableSpriteSet implements SpriteSet {
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();

        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return this.sprites.get(age * (this.sprites.size() - 1) / lifetime);
        }

        public TextureAtlasSprite m_213979_(RandomSource random) {
            return this.sprites.get(random.m_188503_(this.sprites.size()));
        }
    }
}
