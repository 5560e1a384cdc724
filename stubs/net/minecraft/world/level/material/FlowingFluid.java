// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public FluidState m_76068_(boolean falling) { return new FluidState(this, 8); }
}
