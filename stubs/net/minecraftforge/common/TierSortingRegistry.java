// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common;

import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    public static boolean isTierSorted(Tier tier) { return false; }

    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) { return false; }
}
