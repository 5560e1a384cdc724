// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    /**
     * Gives null here, where Minecraft looks up the biome holder at the position.
     */
    default Holder<Biome> m_204166_(BlockPos pos) { return null; }

    default DimensionType m_6042_() { return null; }

    default int m_45517_(LightLayer layer, BlockPos pos) { return 0; }

    default int m_45524_(BlockPos pos, int amount) { return 0; }

    default int m_46849_(BlockPos pos, int amount) { return 0; }

    int m_5736_();

    int m_141937_();

    boolean m_45756_(Entity entity, AABB box);

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    default int m_46803_(BlockPos pos) { return m_46849_(pos, 0); }

    default float m_220419_(BlockPos pos) { return 0.0F; }

    default boolean m_46805_(BlockPos pos) { return true; }
}
