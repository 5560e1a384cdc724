// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor m_158922_(int y) { return new Absolute(y); }

    static VerticalAnchor m_158930_(int offset) { return new AboveBottom(offset); }

    static VerticalAnchor m_158935_(int offset) { return new BelowTop(offset); }

    record Absolute(int y) implements VerticalAnchor {
    }

    record AboveBottom(int offset) implements VerticalAnchor {
    }

    record BelowTop(int offset) implements VerticalAnchor {
    }
}
