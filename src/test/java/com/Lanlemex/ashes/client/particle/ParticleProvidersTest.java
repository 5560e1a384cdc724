package com.Lanlemex.ashes.client.particle;

import com.Lanlemex.ashes.client.particle.option.NormalShriekParticleOption;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class ParticleProvidersTest {
    /** The client's particle engine makes the mod's particles with the providers the mod registers. */
    @Test
    void theModsParticleTypesAreMadeByTheirProviders() {
        TestRegistries.fillClient();
        ParticleEngine particles = Minecraft.m_91087_().f_91061_;
        particles.m_107342_(new ClientLevel());
        assertInstanceOf(AshesFlameParticle.class, particles.m_107370_(ModParticles.SMALL_ASHES_FLAME.get(), 0, 64, 0, 0, 0.1, 0));
        assertInstanceOf(NormalShriekParticle.class, particles.m_107370_(new NormalShriekParticleOption(5), 0, 64, 0, 0, 0, 0));
    }
}
