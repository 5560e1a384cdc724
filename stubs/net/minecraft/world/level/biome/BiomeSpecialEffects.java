// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

public class BiomeSpecialEffects {
    private final Builder settings;

    BiomeSpecialEffects(Builder settings) { this.settings = settings; }

    public static class Builder {
        private int fogColor;
        private int waterColor;
        private int waterFogColor;
        private int skyColor;
        private Integer foliageColorOverride;
        private Integer grassColorOverride;
        private AmbientParticleSettings ambientParticle;
        private Holder<SoundEvent> ambientLoopSound;
        private AmbientMoodSettings ambientMoodSettings;
        private AmbientAdditionsSettings ambientAdditionsSettings;
        private Music backgroundMusic;

        public Builder m_48019_(int color) { this.fogColor = color; return this; }

        public Builder m_48034_(int color) { this.waterColor = color; return this; }

        public Builder m_48037_(int color) { this.waterFogColor = color; return this; }

        public Builder m_48040_(int color) { this.skyColor = color; return this; }

        public Builder m_48043_(int color) { this.foliageColorOverride = color; return this; }

        public Builder m_48045_(int color) { this.grassColorOverride = color; return this; }

        public Builder m_48029_(AmbientParticleSettings particle) { this.ambientParticle = particle; return this; }

        public Builder m_48023_(Holder<SoundEvent> sound) { this.ambientLoopSound = sound; return this; }

        public Builder m_48027_(AmbientMoodSettings mood) { this.ambientMoodSettings = mood; return this; }

        public Builder m_48025_(AmbientAdditionsSettings additions) { this.ambientAdditionsSettings = additions; return this; }

        public Builder m_48021_(Music music) { this.backgroundMusic = music; return this; }

        /**
         * Builds without checks, so unset colours stay 0, where Minecraft throws
         * IllegalStateException for a missing fog, water, water fog or sky colour; the effects
         * also keep this builder, so later setter calls still change them.
         */
        public BiomeSpecialEffects m_48018_() { return new BiomeSpecialEffects(this); }
    }
}
