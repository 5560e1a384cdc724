// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

import java.util.List;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess f_39770_;
    protected final Player f_39771_;
    protected final Container f_39769_;
    protected final ResultContainer f_39768_ = new ResultContainer();
    private final List<Integer> f_265980_ = List.of(0, 1, 2);
    private final int f_265954_ = 3;
    private final int resultSlotIndex;

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(menuType, containerId);
        this.f_39770_ = access;
        this.f_39771_ = inventory.f_35978_;
        ItemCombinerMenuSlotDefinition definition = this.m_266183_();
        ItemStack[] items = new ItemStack[definition.slots.size()];
        Arrays.fill(items, ItemStack.f_41583_);
        this.f_39769_ = new Container() {
            public ItemStack m_8020_(int slot) {
                return items[slot];
            }

            public void m_6836_(int slot, ItemStack stack) {
                items[slot] = stack;
                ItemCombinerMenu.this.m_6199_(this);
            }
        };
        for (ItemCombinerMenuSlotDefinition.SlotDefinition slot : definition.slots) {
            this.m_38897_(new Slot(this.f_39769_, slot.slotIndex(), slot.x(), slot.y()) {
                public boolean m_5857_(ItemStack stack) {
                    return slot.mayPlace().test(stack);
                }
            });
        }
        // Unlike Minecraft's ItemCombinerMenu, which adds the player's 27 inventory slots and 9
        // hotbar slots after the result slot, this stub adds only the input slots and the result
        // slot.
        this.resultSlotIndex = definition.slots.size();
        if (definition.resultSlot != null) {
            this.m_38897_(new Slot(this.f_39768_, 0, definition.resultSlot.x(), definition.resultSlot.y()) {
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }

                public boolean m_8010_(Player player) {
                    return ItemCombinerMenu.this.m_6560_(player, this.m_6657_());
                }

                public void m_142406_(Player player, ItemStack stack) {
                    ItemCombinerMenu.this.m_142365_(player, stack);
                }
            });
        }
    }

    /** A change to the input slots makes the result anew. */
    public void m_6199_(Container container) {
        if (container == this.f_39769_) {
            this.m_6640_();
        }
    }

    protected abstract boolean m_6560_(Player player, boolean hasStack);

    protected abstract void m_142365_(Player player, ItemStack stack);

    protected abstract boolean m_8039_(BlockState state);

    public abstract void m_6640_();

    protected abstract ItemCombinerMenuSlotDefinition m_266183_();

    public int m_266562_() {
        return this.resultSlotIndex;
    }

    public int m_266159_(ItemStack stack) {
        return 0;
    }

    protected boolean m_5861_(ItemStack stack) {
        return true;
    }
}
