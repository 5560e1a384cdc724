// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public abstract class Fluid {
    private final FluidState defaultFluidState = new FluidState(this, 0);

    public final FluidState m_76145_() { return this.defaultFluidState; }

    public abstract int m_6718_(LevelReader level);
}
