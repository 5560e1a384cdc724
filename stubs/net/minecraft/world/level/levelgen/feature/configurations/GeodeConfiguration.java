// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.GeodeBlockSettings;
import net.minecraft.world.level.levelgen.GeodeCrackSettings;
import net.minecraft.world.level.levelgen.GeodeLayerSettings;

public class GeodeConfiguration implements FeatureConfiguration {
    /**
     * These fields are private here; Minecraft's are public final fields that its geode feature
     * reads.
     */
    private final GeodeBlockSettings geodeBlockSettings;
    private final GeodeLayerSettings geodeLayerSettings;
    private final GeodeCrackSettings geodeCrackSettings;
    private final double usePotentialPlacementsChance;
    private final double useAlternateLayer0Chance;
    private final boolean placementsRequireLayer0Alternate;
    private final IntProvider outerWallDistance;
    private final IntProvider distributionPoints;
    private final IntProvider pointOffset;
    private final int minGenOffset;
    private final int maxGenOffset;
    private final double noiseMultiplier;
    private final int invalidBlocksThreshold;

    public GeodeConfiguration(GeodeBlockSettings blockSettings, GeodeLayerSettings layerSettings, GeodeCrackSettings crackSettings, double usePotentialPlacementsChance, double useAlternateLayer0Chance, boolean placementsRequireLayer0Alternate, IntProvider outerWallDistance, IntProvider distributionPoints, IntProvider pointOffset, int minGenOffset, int maxGenOffset, double noiseMultiplier, int invalidBlocksThreshold) {
        this.geodeBlockSettings = blockSettings;
        this.geodeLayerSettings = layerSettings;
        this.geodeCrackSettings = crackSettings;
        this.usePotentialPlacementsChance = usePotentialPlacementsChance;
        this.useAlternateLayer0Chance = useAlternateLayer0Chance;
        this.placementsRequireLayer0Alternate = placementsRequireLayer0Alternate;
        this.outerWallDistance = outerWallDistance;
        this.distributionPoints = distributionPoints;
        this.pointOffset = pointOffset;
        this.minGenOffset = minGenOffset;
        this.maxGenOffset = maxGenOffset;
        this.noiseMultiplier = noiseMultiplier;
        this.invalidBlocksThreshold = invalidBlocksThreshold;
    }
}
