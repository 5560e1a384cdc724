/*
 * Carries one int through the three forms a particle option takes: command text, network buffer
 * and codec. The codec maps the int itself, and the buffer form writes and reads the same single
 * int. The text form prints the type's registry key followed by the delay, which the text
 * deserializer reads back after the key.
 */
package com.Lanlemex.ashes.client.particle.option;

import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Shriek ring option: the only value is the number of ticks the particle waits before it shows.
 */
public class NormalShriekParticleOption implements ParticleOptions {
    /**
     * The codec form is the bare number, such as 20, with no type key.
     */
    public static final Codec<NormalShriekParticleOption> CODEC = Codec.INT.xmap(NormalShriekParticleOption::new, NormalShriekParticleOption::delay);
    public static final ParticleOptions.Deserializer<NormalShriekParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<NormalShriekParticleOption>() {
        @Override
        public NormalShriekParticleOption m_5739_(ParticleType<NormalShriekParticleOption> pParticleType, StringReader pReader) throws CommandSyntaxException {
            // Parsing starts at the space after the type key, so "key 20" yields a delay of 20;
            // anything other than an int there throws CommandSyntaxException.
            pReader.expect(' ');
            return new NormalShriekParticleOption(pReader.readInt());
        }

        @Override
        public NormalShriekParticleOption m_6507_(ParticleType<NormalShriekParticleOption> pParticleType, FriendlyByteBuf pBuffer) {
            return new NormalShriekParticleOption(pBuffer.m_130242_());
        }
    };

    private final int delay;

    public NormalShriekParticleOption(int delay) {
        // No range is checked; zero and negative values are kept as given.
        this.delay = delay;
    }

    public int delay() {
        return this.delay;
    }

    @Override
    public ParticleType<NormalShriekParticleOption> m_6012_() {
        return ModParticles.NORMAL_SHRIEK.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf pBuffer) {
        pBuffer.m_130130_(this.delay);
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.delay);
    }
}
