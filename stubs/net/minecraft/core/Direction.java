// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public enum Direction {
    DOWN(1, Axis.Y, 0, -1, 0),
    UP(0, Axis.Y, 0, 1, 0),
    NORTH(3, Axis.Z, 0, 0, -1),
    SOUTH(2, Axis.Z, 0, 0, 1),
    WEST(5, Axis.X, -1, 0, 0),
    EAST(4, Axis.X, 1, 0, 0);

    private final int oppositeIndex;
    private final Axis axis;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int oppositeIndex, Axis axis, int stepX, int stepY, int stepZ) {
        this.oppositeIndex = oppositeIndex;
        this.axis = axis;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public Direction m_122424_() { return values()[this.oppositeIndex]; }
    public int m_122429_() { return this.stepX; }
    public int m_122430_() { return this.stepY; }
    public int m_122431_() { return this.stepZ; }
    public Axis m_122434_() { return this.axis; }

    /** The six directions, nearest to where the entity looks first: the look's dominant axis, then the others, then their opposites in reverse. */
    public static Direction[] m_122382_(Entity entity) {
        float pitch = entity.m_146909_() * Mth.DEG_TO_RAD;
        float yaw = -entity.m_146908_() * Mth.DEG_TO_RAD;
        float sinPitch = Mth.m_14031_(pitch);
        float cosPitch = Mth.m_14089_(pitch);
        float sinYaw = Mth.m_14031_(yaw);
        float cosYaw = Mth.m_14089_(yaw);
        Direction x = sinYaw > 0.0F ? EAST : WEST;
        Direction y = sinPitch < 0.0F ? UP : DOWN;
        Direction z = cosYaw > 0.0F ? SOUTH : NORTH;
        float ax = Math.abs(sinYaw);
        float ay = Math.abs(sinPitch);
        float az = Math.abs(cosYaw);
        float hx = ax * cosPitch;
        float hz = az * cosPitch;
        if (ax > az) {
            return ay > hx ? nearest(y, x, z) : hz > ay ? nearest(x, z, y) : nearest(x, y, z);
        }
        return ay > hz ? nearest(y, z, x) : hx > ay ? nearest(z, x, y) : nearest(z, y, x);
    }

    private static Direction[] nearest(Direction first, Direction second, Direction third) {
        return new Direction[]{first, second, third, third.m_122424_(), second.m_122424_(), first.m_122424_()};
    }

    public enum Axis {
        X, Y, Z;

        public boolean m_122478_() { return this == Y; }
        public boolean m_122479_() { return this != Y; }
    }
}
