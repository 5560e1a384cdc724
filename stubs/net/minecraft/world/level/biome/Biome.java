// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.biome;

public final class Biome {
    private final boolean hasPrecipitation;
    private final float temperature;
    private final TemperatureModifier temperatureModifier;
    private final float downfall;
    private final BiomeSpecialEffects specialEffects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;

    Biome(boolean hasPrecipitation, float temperature, TemperatureModifier temperatureModifier, float downfall, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.temperatureModifier = temperatureModifier;
        this.downfall = downfall;
        this.specialEffects = specialEffects;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    public enum TemperatureModifier {
        NONE,
        FROZEN
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature;
        private TemperatureModifier temperatureModifier = TemperatureModifier.NONE;
        private float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder m_264558_(boolean hasPrecipitation) { this.hasPrecipitation = hasPrecipitation; return this; }

        public BiomeBuilder m_47609_(float temperature) { this.temperature = temperature; return this; }

        public BiomeBuilder m_47599_(TemperatureModifier modifier) { this.temperatureModifier = modifier; return this; }

        public BiomeBuilder m_47611_(float downfall) { this.downfall = downfall; return this; }

        public BiomeBuilder m_47603_(BiomeSpecialEffects effects) { this.specialEffects = effects; return this; }

        public BiomeBuilder m_47605_(MobSpawnSettings settings) { this.mobSpawnSettings = settings; return this; }

        public BiomeBuilder m_47601_(BiomeGenerationSettings settings) { this.generationSettings = settings; return this; }

        /**
         * Builds even when nothing was set, leaving temperature and downfall at 0 and the parts
         * null, where Minecraft throws IllegalStateException for missing parameters.
         */
        public Biome m_47592_() {
            return new Biome(this.hasPrecipitation, this.temperature, this.temperatureModifier, this.downfall, this.specialEffects, this.generationSettings, this.mobSpawnSettings);
        }
    }
}
