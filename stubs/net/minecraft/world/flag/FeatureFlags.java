// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry(new FeatureFlagSet());
}
