// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

    public int m_19028_() {
        return this.ordinal();
    }
}
