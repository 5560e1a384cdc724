// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** The flag of a tooltip without the advanced details. */
    TooltipFlag f_256752_ = new TooltipFlag() {
    };
}
