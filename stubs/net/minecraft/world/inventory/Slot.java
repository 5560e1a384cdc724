// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public boolean m_6657_() {
        return !this.m_7993_().m_41619_();
    }

    public ItemStack m_7993_() {
        return this.f_40218_.m_8020_(this.slot);
    }

    /**
     * This stub only stores the stack, whereas Minecraft's Slot also marks the container changed
     * here.
     */
    public void m_5852_(ItemStack stack) {
        this.f_40218_.m_6836_(this.slot, stack);
    }

    /** Whether the stack may be put in the slot. */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    /**
     * The body is empty here, whereas Minecraft's onTake marks the container changed.
     */
    public void m_142406_(Player player, ItemStack stack) {
    }
}
