// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.heightproviders.TrapezoidHeight;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;

/**
 * Only wraps the provider; Minecraft's also sets each position's height from it.
 */
public class HeightRangePlacement extends PlacementModifier {
    private final HeightProvider height;

    private HeightRangePlacement(HeightProvider height) { this.height = height; }

    public static HeightRangePlacement m_191680_(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement(UniformHeight.m_162034_(minInclusive, maxInclusive));
    }

    public static HeightRangePlacement m_191692_(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement(new TrapezoidHeight(minInclusive, maxInclusive, 0));
    }
}
