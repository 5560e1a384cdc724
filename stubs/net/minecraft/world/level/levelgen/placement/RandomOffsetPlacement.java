// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

/**
 * Only stores spreads; Minecraft's shifts each position by offsets drawn from them.
 */
public class RandomOffsetPlacement extends PlacementModifier {
    private final IntProvider xzSpread;
    private final IntProvider ySpread;

    private RandomOffsetPlacement(IntProvider xzSpread, IntProvider ySpread) {
        this.xzSpread = xzSpread;
        this.ySpread = ySpread;
    }

    public static RandomOffsetPlacement m_191879_(IntProvider xzSpread, IntProvider ySpread) { return new RandomOffsetPlacement(xzSpread, ySpread); }

    public static RandomOffsetPlacement m_191877_(IntProvider ySpread) { return new RandomOffsetPlacement(ConstantInt.m_146483_(0), ySpread); }
}
