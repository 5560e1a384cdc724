// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.synth;

public class NormalNoise {
    public record NoiseParameters(int firstOctave, double amplitude) {
    }
}
