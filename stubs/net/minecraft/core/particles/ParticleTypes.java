// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123769_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123783_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123784_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123808_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123811_ = new SimpleParticleType(false);
    public static final ParticleType<ItemParticleOption> f_123752_ = complex();
    public static final ParticleType<BlockParticleOption> f_123794_ = complex();

    /**
     * The type gets a null deserializer and a null codec and is never registered, whereas
     * vanilla's item and block particle types have both and are registered by name.
     */
    private static <T extends ParticleOptions> ParticleType<T> complex() {
        return new ParticleType<>(false, null) {
            @Override
            public Codec<T> m_7652_() { return null; }
        };
    }
}
