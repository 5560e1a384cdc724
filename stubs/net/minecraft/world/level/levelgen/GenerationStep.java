// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        UNDERGROUND_ORES,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION
    }

    public enum Carving {
        AIR,
        LIQUID
    }
}
