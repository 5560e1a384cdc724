// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.dimension;

import net.minecraft.util.valueproviders.IntProvider;

public record DimensionType(IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
    public IntProvider m_223569_() { return this.monsterSpawnLightTest; }

    public int m_223570_() { return this.monsterSpawnBlockLightLimit; }
}
