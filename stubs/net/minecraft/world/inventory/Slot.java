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

    /** Whether the stack may be put here; any may, unless the slot says otherwise. */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** Puts the stack in the slot as a click does: only into an empty slot that may take it; gives what is left. */
    public ItemStack m_150659_(ItemStack stack) {
        if (stack.m_41619_() || !this.m_5857_(stack) || this.m_6657_()) return stack;
        this.f_40218_.m_6836_(this.slot, stack);
        return ItemStack.f_41583_;
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    public void m_142406_(Player player, ItemStack stack) {
    }
}
