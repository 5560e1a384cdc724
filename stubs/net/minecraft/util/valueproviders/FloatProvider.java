// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public abstract class FloatProvider {
    public static Codec<FloatProvider> m_146505_(float minInclusive, float maxInclusive) {
        return new Codec<>() {};
    }

    public abstract float m_214084_(RandomSource random);
}
