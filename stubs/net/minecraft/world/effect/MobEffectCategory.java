// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
