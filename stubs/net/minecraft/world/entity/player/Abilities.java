// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
