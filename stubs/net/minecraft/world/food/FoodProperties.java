// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final boolean isMeat;

    FoodProperties(int nutrition, boolean isMeat) {
        this.nutrition = nutrition;
        this.isMeat = isMeat;
    }

    public int m_38744_() {
        return this.nutrition;
    }

    public boolean m_38746_() {
        return this.isMeat;
    }
}
