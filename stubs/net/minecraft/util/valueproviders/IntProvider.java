// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public static Codec<IntProvider> m_146545_(int minInclusive, int maxInclusive) {
        return new Codec<>() {};
    }

    public abstract int m_214085_(RandomSource random);
}
