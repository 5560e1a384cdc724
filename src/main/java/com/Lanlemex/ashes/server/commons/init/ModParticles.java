/*
 * Declares the mod's particle types in PARTICLES under the "ashes" namespace; they are created
 * once register hands the register to the mod event bus. Seven are SimpleParticleType instances
 * that carry no extra data. NORMAL_SHRIEK and RING carry option objects, so they are anonymous
 * ParticleType subclasses that pair a deserializer with a codec returned from m_7652_.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.client.particle.option.NormalShriekParticleOption;
import com.Lanlemex.ashes.client.particle.option.RingParticle;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "ashes");

    public static final RegistryObject<SimpleParticleType> ASH = PARTICLES.register("ash",()->new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ASHES_FLAME = PARTICLES.register("ashes_flame",
            ()->new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> MIDDLE_ASHES_FLAME = PARTICLES.register("middle_ashes_flame",
            ()->new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SMALL_ASHES_FLAME = PARTICLES.register("small_ashes_flame",
            ()->new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ITEM_ASHESITE_INGOT = PARTICLES.register("item_ashesite_ingot",
            ()->new SimpleParticleType(false));
    /**
     * The field is named ITEM_CINDER_IRON_INGOT but the id is "item_cinder_ingot", so particle
     * definitions and provider lookups that go by id must use the latter.
     */
    public static final RegistryObject<SimpleParticleType> ITEM_CINDER_IRON_INGOT = PARTICLES.register("item_cinder_ingot",
            ()->new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> NORMAL_SONIC_BOOM = PARTICLES.register("normal_sonic_boom",
            ()->new SimpleParticleType(false));
    /**
     * The constructor takes the flag and NormalShriekParticleOption.DESERIALIZER, which
     * ParticleType uses to read options from command text and network buffers.
     */
    public static final RegistryObject<ParticleType<NormalShriekParticleOption>> NORMAL_SHRIEK = PARTICLES.register("normal_shriek",
            ()->new ParticleType<NormalShriekParticleOption>(false, NormalShriekParticleOption.DESERIALIZER){

        // ParticleType leaves the codec to each type, so it is supplied here; this one returns the
        // shared static CODEC.
        @Override
        public Codec<NormalShriekParticleOption> m_7652_() {
            return NormalShriekParticleOption.CODEC;
        }
    });

    public static final RegistryObject<ParticleType<RingParticle.DrawData>> RING = PARTICLES.register("ring_effects",
            ()->new ParticleType<RingParticle.DrawData>(false, RingParticle.DrawData.DESERIALIZER){
        @Override
                public Codec<RingParticle.DrawData> m_7652_(){
            // DrawData.CODEC is a method that takes this particle type, so each m_7652_ call
            // builds a codec tied to the RING instance.
            return RingParticle.DrawData.CODEC(this);
        }
            });

    /**
     * Must be called with the mod event bus before the particle registry event fires, or RING and
     * the other handles never fill.
     */
    public static void register(IEventBus pBus){
        PARTICLES.register(pBus);
    }
}
