/*
 * Server-side geometry helpers: rotationToFace turns the offset between two points into a
 * pitch/yaw pair in degrees, the distanceTo overloads give straight-line distances between
 * entities, block positions and vectors, isBlockCollidable tests a block for a non-empty collision
 * shape, and getOffsetPos rotates a local offset and adds it to a base position. The methods are
 * static and share no state.
 */
package com.Lanlemex.ashes.server.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class PosUtils {
    // 计算朝向目标的俯仰角和偏航角
    public static Vec2 rotationToFace(Vec3 rotatingFrom, Vec3 facing) {
        double x = facing.f_82479_ - rotatingFrom.f_82479_;
        double y = facing.f_82480_ - rotatingFrom.f_82480_;
        double z = facing.f_82481_ - rotatingFrom.f_82481_;
        // Only the horizontal components enter this length, so the pitch below weighs the vertical
        // difference against ground distance rather than against the full 3D distance.
        double distance = Math.sqrt(x * x + z * z);
        // The factor 180/π turns the radian result into degrees, and the 90-degree subtraction
        // shifts the yaw zero point; the result is not wrapped into any range.
        float yRot = (float)(Mth.m_14136_(z, x) * (double)(180F / (float)Math.PI)) - 90.0F;
        float xRot = (float)-(Mth.m_14136_(y, distance) * (double)(180F / (float)Math.PI));
        return new Vec2(xRot, yRot);
    }

    /**
     * 获取Mob到目标位置的直线距离
     */
    public static float distanceTo(Entity mob, BlockPos pos) {
        // Each difference is narrowed to float before squaring, so the result carries float
        // precision even though entity coordinates are doubles.
        float f = (float) (mob.m_20185_() - (double) pos.m_123341_());
        float f1 = (float) (mob.m_20186_() - (double) pos.m_123342_());
        float f2 = (float) (mob.m_20189_() - (double) pos.m_123343_());
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }
    public static float distanceTo(Entity mob, Vec3 pos) {
        float f = (float) (mob.m_20185_() - pos.f_82479_);
        float f1 = (float) (mob.m_20186_() - pos.f_82480_);
        float f2 = (float) (mob.m_20189_() - pos.f_82481_);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }
    public static float distanceTo(Vec3 posA, Vec3 posB) {
        float f = (float) (posA.f_82479_ - posB.f_82479_);
        float f1 = (float) (posA.f_82480_ - posB.f_82480_);
        float f2 = (float) (posA.f_82481_ - posB.f_82481_);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }
    public static float distanceTo(BlockPos posA, BlockPos posB) {
        // Block coordinates are subtracted as ints and then widened; for posA (0,0,0) and posB
        // (3,4,0) the differences are -3, -4 and 0, so the sum passed to m_14116_ is 9+16+0 = 25.
        float f = posA.m_123341_() - posB.m_123341_();
        float f1 = posA.m_123342_() - posB.m_123342_();
        float f2 = posA.m_123343_() - posB.m_123343_();
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }
    public static float distanceTo(Vec2 posA, Vec2 posB) {
        float f = posA.f_82470_ - posB.f_82470_;
        float f1 = posA.f_82471_ - posB.f_82471_;
        return Mth.m_14116_(f * f + f1 * f1);
    }

    // 检查位置是否非空气，且碰撞箱不为空
    public static boolean isBlockCollidable(Level level, BlockPos pos) {
        // The second state lookup runs only when m_60795_ is false, because && short-circuits.
        return !level.m_8055_(pos).m_60795_() && !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }
    public static boolean isBlockCollidable(Level level, Vec3 pos) {
        // The vector is turned into a BlockPos by BlockPos.m_274446_ and the check is delegated to
        // the BlockPos overload.
        return isBlockCollidable(level, BlockPos.m_274446_(pos));
    }

    /**
     * The offset vector puts forward/back in the first component and left/right in the third;
     * pitch goes through Math.toRadians, while yaw is negated, converted by hand and shifted by a
     * quarter turn before rotating.
     */
    public static Vec3 getOffsetPos(Entity entity, double offsetLeftRight, double offsetUpDown, double offsetForwardBack, float pitch, float yaw) {
        // 创建一个偏移向量，考虑实体的朝向和俯仰角
        Vec3 offset = new Vec3(offsetForwardBack, offsetUpDown, offsetLeftRight)
            .m_82535_((float) Math.toRadians(pitch)) // 根据实体的俯仰角调整Y轴偏移
            .m_82524_(-yaw * (float) (Math.PI / 180F) - (float) (Math.PI / 2F)); // 根据实体的朝向调整X和Z轴偏移

        // 将偏移应用到实体的当前位置，返回新的位置向量
        return entity.m_20182_().m_82520_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }
    /**
     * Same rotation as the entity overload, but added to the given position instead of the
     * entity's own.
     */
    public static Vec3 getOffsetPos(Vec3 pos, double offsetLeftRight, double offsetUpDown, double offsetForwardBack, float pitch, float yaw) {
        // 创建一个偏移向量，考虑给定的朝向和俯仰角
        Vec3 offset = new Vec3(offsetForwardBack, offsetUpDown, offsetLeftRight)
            .m_82535_((float) Math.toRadians(pitch)) // 根据俯仰角调整Y轴偏移
            .m_82524_(-yaw * (float) (Math.PI / 180F) - (float) (Math.PI / 2F)); // 根据朝向调整X和Z轴偏移

        // 将偏移应用到给定位置，返回新的位置向量
        return pos.m_82520_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }
}
