// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, float effectiveDifficulty) {
        this.base = base;
        this.effectiveDifficulty = effectiveDifficulty;
    }

    public Difficulty m_19048_() {
        return this.base;
    }

    public float m_19057_() {
        return this.effectiveDifficulty;
    }
}
