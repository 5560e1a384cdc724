// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.effect;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class MobEffectUtil {
    public static List<ServerPlayer> m_216946_(ServerLevel level, Entity source, Vec3 pos, double radius, MobEffectInstance effect, int minDuration) {
        return List.of();
    }
}
