// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.worldgen.placement;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class NetherPlacements {
    public static final ResourceKey<PlacedFeature> f_195285_ = null;
    public static final ResourceKey<PlacedFeature> f_195294_ = null;
    public static final ResourceKey<PlacedFeature> f_195296_ = null;
}
