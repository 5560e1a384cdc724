// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    private final List<Holder<ConfiguredWorldCarver<?>>> carvers;
    private final List<Holder<PlacedFeature>> features;

    BiomeGenerationSettings(List<Holder<ConfiguredWorldCarver<?>>> carvers, List<Holder<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = features;
    }

    public static class Builder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> worldCarvers;
        private final List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();
        private final List<Holder<PlacedFeature>> features = new ArrayList<>();

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
        }

        /**
         * The step is ignored and all features share one list here, where Minecraft keeps a list
         * for each decoration step.
         */
        public Builder m_255155_(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            this.features.add(this.placedFeatures.m_255043_(feature));
            return this;
        }

        /**
         * The carving step is ignored here too, where Minecraft keeps the carvers of each step
         * apart.
         */
        public Builder m_254863_(GenerationStep.Carving step, Holder<ConfiguredWorldCarver<?>> carver) {
            this.carvers.add(carver);
            return this;
        }

        public BiomeGenerationSettings m_255380_() { return new BiomeGenerationSettings(this.carvers, this.features); }
    }
}
