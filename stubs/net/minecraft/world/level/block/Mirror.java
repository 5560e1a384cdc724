// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public int m_54843_(int rotation, int fullTurn) {
        int half = fullTurn / 2;
        int r = rotation > half ? rotation - fullTurn : rotation;
        return switch (this) {
            case FRONT_BACK -> (fullTurn - r) % fullTurn;
            case LEFT_RIGHT -> (half - r + fullTurn) % fullTurn;
            default -> rotation;
        };
    }

    public Rotation m_54846_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        return (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X) ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
