/*
 * Two checks on the mod's client particles. The first makes one particle of each registered mod
 * type through the engine and compares its class with a fixed map. The map's size must equal the
 * registry's entry count, so a newly registered type without a map entry fails. The second puts a
 * magma cube in a client level and reads the engine's particle count, a string, while the cube
 * falls and after it lands. It then removes the cube and expects the count to reach "0" within 100
 * ticks.
 */
package com.Lanlemex.ashes.client.particle;

import com.Lanlemex.ashes.client.particle.option.NormalShriekParticleOption;
import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesMagmaCube;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModParticles;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SonicBoomParticle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ParticleProvidersTest {
    /** In client mode the particle engine makes each of the mod's nine particle types with the provider the mod registered (a sprite-set one picking a sprite its description gives). */
    @Test
    void eachOfTheModsParticleTypesIsMadeByItsProvider() {
        TestRegistries.fillClient();
        // The engine gets a client level before any particle is made.
        Minecraft.m_91087_().m_91156_(new ClientLevel());
        ParticleEngine particles = Minecraft.m_91087_().f_91061_;
        Map<ParticleType<?>, Class<?>> made = Map.of(ModParticles.ASH.get(), AshParticle.class, ModParticles.ASHES_FLAME.get(), AshesFlameParticle.class,
                ModParticles.MIDDLE_ASHES_FLAME.get(), AshesFlameParticle.class, ModParticles.SMALL_ASHES_FLAME.get(), AshesFlameParticle.class,
                ModParticles.ITEM_ASHESITE_INGOT.get(), ModBreakingItemParticle.class, ModParticles.ITEM_CINDER_IRON_INGOT.get(), ModBreakingItemParticle.class,
                ModParticles.NORMAL_SONIC_BOOM.get(), SonicBoomParticle.class, ModParticles.NORMAL_SHRIEK.get(), NormalShriekParticle.class,
                ModParticles.RING.get(), RingParticle.class);
        // Map.of rejects duplicate keys, so the map holds nine distinct types, and the registry
        // must hold exactly as many.
        assertEquals(ModParticles.PARTICLES.getEntries().size(), made.size());
        for (RegistryObject<ParticleType<?>> type : ModParticles.PARTICLES.getEntries()) {
            // The shriek and ring types take data and need options built for them; every other
            // type is passed as its own options.
            ParticleOptions options = type.get() == ModParticles.NORMAL_SHRIEK.get() ? new NormalShriekParticleOption(5)
                    : type.get() == ModParticles.RING.get() ? new RingParticle.DrawData(1, 0.5F, 0, 1, 0, 1.57F, 2, 10, false, RingParticle.DrawType.GLOW)
                    : (ParticleOptions) type.get();
            // Each particle starts at (0, 64, 0) moving up at 0.1.
            Particle particle = particles.m_107370_(options, 0, 64, 0, 0, 0.1, 0);
            assertInstanceOf(made.get(type.get()), particle, type.getId().toString());
        }
    }

    /** The flames a magma cube throws up when it lands on the client become particles, which age out once it is gone. */
    @Test
    void anAshFlameSpawnedByTheModBecomesAParticleThatAges() {
        TestRegistries.fillClient();
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel();
        minecraft.m_91156_(level);
        AshesMagmaCube cube = ModEntities.ASHES_MAGMA_CUBE.get().m_20615_(level);
        cube.m_6034_(0, 70, 0);
        level.m_7967_(cube);
        minecraft.m_91398_();
        // The engine reports its particle count as a string, parsed here as the baseline while the
        // cube is still in the air.
        int falling = Integer.parseInt(minecraft.f_91061_.m_107403_());
        // Moved down six blocks and set to land, so the next tick counts as a landing.
        cube.m_6034_(0, 64, 0);
        cube.m_6853_(true);
        minecraft.m_91398_();
        // Each tick the cube sheds two ash particles; the landing adds its flames.
        assertTrue(Integer.parseInt(minecraft.f_91061_.m_107403_()) >= falling + 2 + 8);
        cube.m_146870_();
        // After removal, 100 ticks let every particle already made age out, so the count must read
        // "0".
        for (int i = 0; i < 100; i++) minecraft.m_91398_();
        assertEquals("0", minecraft.f_91061_.m_107403_());
    }
}
