// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.GeodeConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<SimpleBlockConfiguration> f_65741_ = neutral();
    public static final Feature<SimpleRandomFeatureConfiguration> f_65755_ = neutral();
    public static final Feature<RandomPatchConfiguration> f_65763_ = neutral();
    public static final Feature<OreConfiguration> f_65731_ = neutral();
    public static final Feature<OreConfiguration> f_159727_ = neutral();
    public static final Feature<GeodeConfiguration> f_159728_ = neutral();

    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) { this.configuredCodec = codec; }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    /**
     * Every feature constant here returns false from placement without touching the level;
     * Minecraft's features place blocks and return whether they did.
     */
    private static <C extends FeatureConfiguration> Feature<C> neutral() {
        return new Feature<>(null) {
            @Override
            public boolean m_142674_(FeaturePlaceContext<C> context) { return false; }
        };
    }
}
