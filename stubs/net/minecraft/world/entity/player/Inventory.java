// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player p_35983_) {
        this.f_35978_ = p_35983_;
    }

    private List<ItemStack> compartment(int p_slot) {
        return p_slot < 36 ? this.f_35974_ : p_slot < 40 ? this.f_35975_ : this.f_35976_;
    }

    private int index(int p_slot) {
        return p_slot < 36 ? p_slot : p_slot < 40 ? p_slot - 36 : p_slot - 40;
    }

    public ItemStack m_8020_(int p_35991_) {
        return p_35991_ < 0 || p_35991_ > 40 ? ItemStack.f_41583_ : this.compartment(p_35991_).get(this.index(p_35991_));
    }

    public void m_6836_(int p_35999_, ItemStack p_36000_) {
        if (p_35999_ >= 0 && p_35999_ <= 40) {
            this.compartment(p_35999_).set(this.index(p_35999_), p_36000_);
        }
    }

    /** Forge's tick: each stack's onInventoryTick (IForgeItem), told its global slot index and the selected one. */
    public void m_36068_() {
        for (int slot = 0; slot < 41; ++slot) {
            ItemStack stack = this.m_8020_(slot);
            if (!stack.m_41619_()) stack.m_41720_().onInventoryTick(stack, this.f_35978_.m_9236_(), this.f_35978_, slot, this.f_35977_);
        }
    }

    public ItemStack m_36052_(int p_36053_) {
        return this.f_35975_.get(p_36053_);
    }

    /**
     * Puts the whole stack into the first empty main slot only; Minecraft's version also merges it
     * into matching stacks and can take part of it.
     */
    public boolean m_36054_(ItemStack p_36055_) {
        for (int i = 0; i < this.f_35974_.size(); ++i) {
            if (this.f_35974_.get(i).m_41619_()) {
                this.f_35974_.set(i, p_36055_);
                return true;
            }
        }
        return false;
    }

    public void m_36057_(ItemStack p_36058_) {
        for (List<ItemStack> list : List.of(this.f_35974_, this.f_35975_, this.f_35976_)) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) == p_36058_) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }
}
