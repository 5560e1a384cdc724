// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public static DataSlot m_39401_() {
        return new DataSlot() {
            private int value;

            public int m_6501_() {
                return this.value;
            }

            public void m_6422_(int value) {
                this.value = value;
            }
        };
    }

    public abstract int m_6501_();

    public abstract void m_6422_(int value);
}
