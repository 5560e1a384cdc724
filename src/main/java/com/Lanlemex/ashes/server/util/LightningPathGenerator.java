/*
 * Builds a jagged polyline from start to end for lightning. Interior points sit at even steps
 * along the straight line and are pushed sideways and along the direction by random amounts scaled
 * by the path length.
 */
package com.Lanlemex.ashes.server.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class LightningPathGenerator {

    /**
     * 生成从起点到终点的蜿蜒路径
     * @param start 起始位置
     * @param end 终点位置
     * @param segments 路径分段数量
     * @param parallelNoise 沿路径方向的噪声强度
     * @param spreadFactor 路径扩散因子
     * @param random 随机源
     * @return 路径上的点列表
     */
    public static List<Vec3> generatePath(Vec3 start, Vec3 end, int segments, float parallelNoise, float spreadFactor, RandomSource random) {
        List<Vec3> points = new ArrayList<>();
        points.add(start);
        
        Vec3 diff = end.m_82546_(start);
        Vec3 dir = diff.m_82541_();
        double length = diff.m_82553_();
        
        // 计算垂直于方向的向量用于扩散
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 right = dir.m_82537_(up).m_82541_();
        if (right.m_82556_() < 0.001) {
            right = new Vec3(1, 0, 0); // 防止dir与up平行
        }
        Vec3 localUp = right.m_82537_(dir).m_82541_();

        // Interior points use t = i/segments for i from 1 to segments-1, so segments 4 gives t
        // 0.25, 0.5 and 0.75, and a segments value of 1 or less yields only start and end.
        for (int i = 1; i < segments; i++) {
            double t = (double) i / segments;
            Vec3 basePos = start.m_82549_(diff.m_82490_(t));

            // 计算扩散偏移
            double offsetX = (random.m_188500_() - 0.5) * spreadFactor * length * 0.1;
            double offsetY = (random.m_188500_() - 0.5) * spreadFactor * length * 0.1;
            double offsetZ = (random.m_188500_() - 0.5) * spreadFactor * length * 0.1;

            // 向量平行noise
            double noise = (random.m_188500_() - 0.5) * parallelNoise * length * 0.05;

            Vec3 offset = right.m_82490_(offsetX)
                    .m_82549_(localUp.m_82490_(offsetY))
                    .m_82549_(dir.m_82490_(noise));
            
            points.add(basePos.m_82549_(offset));
        }

        points.add(end);
        return points;
    }
}
