package com.Lanlemex.ashes.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class PosUtils {
    /**
     * <p>Calculates the rotation values
     * that an {@code object} with {@code rotatingFrom} as {@code Vec3} must have in each axis
     * to be facing the {@code facing} {@code Vec3} position.</p>
     * @param rotatingFrom the position of the object
     * @param facing the position that the object will face
     * @return the rotation values facing the desired position
     */
    public static Vec2 rotationToFace(Vec3 rotatingFrom, Vec3 facing) {
        // The result is Vec2(pitch, yaw), in that order, in degrees.
        double dirx = facing.f_82479_ - rotatingFrom.f_82479_;
        double diry = facing.f_82480_ - rotatingFrom.f_82480_;
        double dirz = facing.f_82481_ - rotatingFrom.f_82481_;

        // Only horizontal distance is used here, so the pitch stays within -90 to 90.
        double vecLength = Math.sqrt(dirx * dirx + dirz * dirz);

        // The result is shifted by -90 so that a target straight along +z gives yaw 0, since
        // atan2(1, 0) is 90.
        float yaw = (float) (Mth.m_14136_(dirz, dirx) * (180F / (float) Math.PI)) - 90f;
        // Negated, so a target above gives a negative pitch.
        float pitch = (float) -(Mth.m_14136_(diry, vecLength) * (180F / (float) Math.PI));

        return new Vec2(pitch, yaw);
    }

    public static float distanceTo(Entity mob, BlockPos pos) {
        // Each axis is narrowed to float before squaring, so precision drops at large coordinates.
        float f = (float)(mob.m_20185_() - (double)pos.m_123341_());
        float f1 = (float)(mob.m_20186_() - (double)pos.m_123342_());
        float f2 = (float)(mob.m_20189_() - (double)pos.m_123343_());
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    /**
     * Calculates the distance to the target from the current entity position.
     * If this method is executed by a player, the distance is measured from the feet of the player.
     */
    public static float distanceTo(Entity mob, Vec3 pos) {
        float f = (float)(mob.m_20185_() - pos.f_82479_);
        float f1 = (float)(mob.m_20186_() - pos.f_82480_);
        float f2 = (float)(mob.m_20189_() - pos.f_82481_);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    public static float distanceTo(Vec3 Pos1, Vec3 Pos2) {
        float f = (float)(Pos1.f_82479_ - Pos2.f_82479_);
        float f1 = (float)(Pos1.f_82480_ - Pos2.f_82480_);
        float f2 = (float)(Pos1.f_82481_ - Pos2.f_82481_);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    /**
     * Calculates the distance between two block positions.
     */
    public static float distanceTo(BlockPos Pos1, BlockPos Pos2) {
        float f = (float)(Pos1.m_123341_() - Pos2.m_123341_());
        float f1 = (float)(Pos1.m_123342_() - Pos2.m_123342_());
        float f2 = (float)(Pos1.m_123343_() - Pos2.m_123343_());
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    public static float distanceTo(Vec2 Pos1, Vec2 Pos2) {
        float f = (Pos1.f_82470_ - Pos2.f_82470_);
        float f1 = (Pos1.f_82471_ - Pos2.f_82471_);
        return Mth.m_14116_(f * f + f1 * f1);
    }

    public static boolean isBlockCollidable(Level level, BlockPos pos) {
        // Both the first check and the second must fail for this to return true. The block state
        // is fetched twice.
        return !level.m_8055_(pos).m_60795_() && !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    public static boolean isBlockCollidable(Level level, Vec3 pos) {
        return isBlockCollidable(level, BlockPos.m_274446_(pos));
    }

    public static Vec3 getOffsetPos(Entity entity, double xOffset, double yOffset, double zOffset, float rotationX, float rotationY) {
        // Calculate the offset position based on the given rotations
        Vec3 offset = new Vec3(zOffset, yOffset, xOffset)
                .m_82535_((float) Math.toRadians(rotationX)).m_82524_(-rotationY * ((float) Math.PI / 180F) - ((float) Math.PI / 2F));

        // Add the offset to the current position
        return entity.m_20182_().m_82520_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    public static Vec3 getOffsetPos(Vec3 pos, double xOffset, double yOffset, double zOffset, float rotationX, float rotationY) {
        // Calculate the offset position based on the given rotations
        Vec3 offset = new Vec3(zOffset, yOffset, xOffset)
                .m_82535_((float) Math.toRadians(rotationX)).m_82524_(-rotationY * ((float) Math.PI / 180F) - ((float) Math.PI / 2F));

        // Add the offset to the current position
        return pos.m_82520_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }


}
