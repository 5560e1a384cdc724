/*
 * Spawns lightning bolt entities in a server level: zero-damage bolts scattered along a jagged
 * path from LightningPathGenerator, a single bolt with a given damage, or a bolt paired with an
 * explosion. It also finds a ground height in a column for placing them. Each spawn builds a
 * LightningBolt, positions it, sets its damage and adds it with m_7967_.
 */
package com.Lanlemex.ashes.server.util;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LightningHelper {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    /**
     * 沿路径生成闪电
     */
    public static void spawnLightningAlongPath(ServerLevel level, Vec3 start, Vec3 end, int count, int segments, float parallelNoise, float spreadFactor, RandomSource random) {
        // For a segments value of 1 or more, the path holds segments+1 points, start and end
        // included.
        List<Vec3> pathPoints = LightningPathGenerator.generatePath(start, end, segments, parallelNoise, spreadFactor, random);
        
        // The stride is size/count in integer division, so count must not be zero, and more bolts
        // than count can appear: 11 points with count 4 give stride 2 and bolts at indices 0, 2,
        // 4, 6, 8 and 10.
        for (int i = 0; i < pathPoints.size(); i += Math.max(1, pathPoints.size() / count)) {
            Vec3 point = pathPoints.get(i);
            
            // 在路径点附近随机一个偏移位置生成闪电
            Vec3 offset = new Vec3(
                (random.m_188500_() - 0.5) * 0.5,
                (random.m_188500_() - 0.5) * 0.5,
                (random.m_188500_() - 0.5) * 0.5
            );
            Vec3 spawnPos = point.m_82549_(offset);
            
            // 生成闪电
            LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
            lightning.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

            lightning.setDamage(0.0f);
            level.m_7967_(lightning);
        }
    }

    public static void spawnLightning(ServerLevel level, Vec3 pos, float damage) {
        LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
        lightning.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        lightning.setDamage(damage);
        level.m_7967_(lightning);
    }

    public static void spawnLightningExplode(Entity source, ServerLevel level, Vec3 pos, float damage, float r) {
        spawnLightning(level, pos, damage);
        // The bolt comes first, then an explosion of radius r at the same point, credited to
        // source, with ExplosionInteraction.NONE.
        level.m_254849_(source, pos.f_82479_, pos.f_82480_, pos.f_82481_, r, Level.ExplosionInteraction.NONE);
    }

    public static Vec3 findGroundPos(ServerLevel level, double x, double z, double minY, double maxY) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos((int) Math.floor(x), (int) Math.floor(maxY), (int) Math.floor(z));

        // Scans from floor(maxY) down to floor(minY) inclusive and returns the first y whose block
        // fails m_46859_ while the block above passes it, as (x, y+1, z) with the original x and
        // z; maxY 80 and minY 60 mean at most 21 checks, and the result is null when none match.
        for (int y = (int) Math.floor(maxY); y >= (int) Math.floor(minY); y--) {
            pos.m_142448_(y);
            if (!level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
                return new Vec3(x, (double)y + 1, z);
            }
        }
        return null;
    }
}
