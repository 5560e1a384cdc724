// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state.properties;

public enum DripstoneThickness {
    TIP_MERGE,
    TIP,
    FRUSTUM,
    MIDDLE,
    BASE
}
