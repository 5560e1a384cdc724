// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public SimpleParticleType m_5739_(ParticleType<SimpleParticleType> type, StringReader reader) { return (SimpleParticleType) type; }

        @Override
        public SimpleParticleType m_6507_(ParticleType<SimpleParticleType> type, FriendlyByteBuf buffer) { return (SimpleParticleType) type; }
    };

    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, DESERIALIZER);
    }

    @Override
    public SimpleParticleType m_6012_() { return this; }

    /**
     * Gives null in this stub, whereas vanilla returns a unit codec of this type.
     */
    @Override
    public Codec<SimpleParticleType> m_7652_() { return null; }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
    }

    /**
     * Gives Object's default string in this stub, whereas vanilla gives the type's registry name.
     */
    @Override
    public String m_5942_() { return String.valueOf(this); }
}
