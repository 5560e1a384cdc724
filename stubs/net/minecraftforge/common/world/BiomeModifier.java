// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface BiomeModifier {
    Codec<? extends BiomeModifier> codec();

    void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    enum Phase {
        ADD
    }
}
