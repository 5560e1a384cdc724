// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.monster.warden;

import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class WardenSpawnTracker {
    public static OptionalInt m_219577_(ServerLevel p_219578_, BlockPos p_219579_, ServerPlayer p_219580_) {
        // Always 1 here; Minecraft's version checks for nearby wardens and for the warning levels
        // of nearby players.
        return m_219569_(p_219578_, p_219579_) ? OptionalInt.empty() : OptionalInt.of(1);
    }

    private static boolean m_219569_(ServerLevel level, BlockPos pos) {
        return false;
    }
}
