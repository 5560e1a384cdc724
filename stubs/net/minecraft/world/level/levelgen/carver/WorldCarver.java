// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen.carver;

public abstract class WorldCarver<C extends CarverConfiguration> {
    public static final WorldCarver<CanyonCarverConfiguration> f_64976_ = new WorldCarver<>() {
    };

    public ConfiguredWorldCarver<C> m_65063_(C config) { return new ConfiguredWorldCarver<>(this, config); }
}
