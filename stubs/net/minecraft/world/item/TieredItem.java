// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    public int m_6473_() {
        return this.tier.m_6601_();
    }

    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return this.tier.m_6282_().test(repair);
    }
}
