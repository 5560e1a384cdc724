// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<DataSlot> f_38841_ = new ArrayList<>();
    private final MenuType<?> f_38843_;
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteDataSlots = new ArrayList<>();
    private ContainerSynchronizer synchronizer;
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.f_38843_ = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return this.f_38843_;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = this.f_38839_.size();
        this.f_38839_.add(slot);
        this.remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        this.f_38841_.add(dataSlot);
        this.remoteDataSlots.add(0);
        return dataSlot;
    }

    public Slot m_38853_(int slotId) {
        return this.f_38839_.get(slotId);
    }

    public boolean m_5882_(ItemStack stack, Slot slot) {
        return true;
    }

    /** The synchronizer of the player the server opened the menu for: what differs from the client's new menu (empty slots, zero data) goes to it at once. */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        this.m_38946_();
    }

    /** Sends the synchronizer each slot (a copy of its stack) and data slot that changed since it was last sent. */
    public void m_38946_() {
        for (int i = 0; this.synchronizer != null && i < this.f_38839_.size(); i++) {
            ItemStack stack = this.f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(this.remoteSlots.get(i), stack)) {
                this.remoteSlots.set(i, stack.m_41777_());
                this.synchronizer.m_142074_(this, i, stack.m_41777_());
            }
        }
        for (int i = 0; this.synchronizer != null && i < this.f_38841_.size(); i++) {
            int value = this.f_38841_.get(i).m_6501_();
            if (this.remoteDataSlots.get(i) != value) {
                this.remoteDataSlots.set(i, value);
                this.synchronizer.m_142145_(this, i, value);
            }
        }
    }

    /** The client's side of a slot change the server sent. */
    public void m_182406_(int slotId, int stateId, ItemStack stack) {
        this.m_38853_(slotId).m_5852_(stack);
    }

    /** The client's side of a data change the server sent. */
    public void m_7511_(int id, int value) {
        this.f_38841_.get(id).m_6422_(value);
    }
}
