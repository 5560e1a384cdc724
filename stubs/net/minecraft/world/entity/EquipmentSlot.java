// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(EquipmentSlot.Type.HAND, 0, "mainhand"),
    OFFHAND(EquipmentSlot.Type.HAND, 1, "offhand"),
    FEET(EquipmentSlot.Type.ARMOR, 0, "feet"),
    LEGS(EquipmentSlot.Type.ARMOR, 1, "legs"),
    CHEST(EquipmentSlot.Type.ARMOR, 2, "chest"),
    HEAD(EquipmentSlot.Type.ARMOR, 3, "head");

    private final EquipmentSlot.Type type;
    private final int index;
    private final String name;

    /**
     * Slots here carry no filter flag, which Minecraft's slots also hold.
     */
    private EquipmentSlot(EquipmentSlot.Type p_20739_, int p_20740_, String p_20742_) {
        this.type = p_20739_;
        this.index = p_20740_;
        this.name = p_20742_;
    }

    public EquipmentSlot.Type m_20743_() {
        return this.type;
    }

    public int m_20749_() {
        return this.index;
    }

    public String m_20751_() {
        return this.name;
    }

    public static EquipmentSlot m_20747_(String p_20748_) {
        for (EquipmentSlot slot : values()) {
            if (slot.m_20751_().equals(p_20748_)) {
                return slot;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + p_20748_ + "'");
    }

    public static enum Type {
        HAND,
        ARMOR;
    }
}
