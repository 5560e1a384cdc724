// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
