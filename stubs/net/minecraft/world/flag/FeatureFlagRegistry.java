// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags;

    FeatureFlagRegistry(FeatureFlagSet allFlags) {
        this.allFlags = allFlags;
    }

    public FeatureFlagSet m_247355_() {
        return this.allFlags;
    }
}
