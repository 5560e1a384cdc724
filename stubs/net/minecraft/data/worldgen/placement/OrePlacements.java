// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.worldgen.placement;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class OrePlacements {
    public static final ResourceKey<PlacedFeature> f_195315_ = null;
}
