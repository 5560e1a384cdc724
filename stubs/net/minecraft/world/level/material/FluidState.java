// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;
    private final int amount;

    public FluidState(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid m_76152_() { return this.fluid; }

    public int m_76186_() { return this.amount; }

    public boolean m_205070_(TagKey<Fluid> tag) { return false; }
}
