// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class ItemCombinerMenuSlotDefinition {
    final List<ItemCombinerMenuSlotDefinition.SlotDefinition> slots;
    final ItemCombinerMenuSlotDefinition.SlotDefinition resultSlot;

    /**
     * This stub accepts an empty slot list or a null result slot, unlike Minecraft, which throws
     * IllegalArgumentException unless both inputs and result are defined.
     */
    ItemCombinerMenuSlotDefinition(List<ItemCombinerMenuSlotDefinition.SlotDefinition> slots, ItemCombinerMenuSlotDefinition.SlotDefinition resultSlot) {
        this.slots = slots;
        this.resultSlot = resultSlot;
    }

    public static ItemCombinerMenuSlotDefinition.Builder m_266303_() {
        return new ItemCombinerMenuSlotDefinition.Builder();
    }

    public record SlotDefinition(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
    }

    public static class Builder {
        private final List<ItemCombinerMenuSlotDefinition.SlotDefinition> slots = new ArrayList<>();
        private ItemCombinerMenuSlotDefinition.SlotDefinition resultSlot;

        public ItemCombinerMenuSlotDefinition.Builder m_266197_(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
            this.slots.add(new ItemCombinerMenuSlotDefinition.SlotDefinition(slotIndex, x, y, mayPlace));
            return this;
        }

        public ItemCombinerMenuSlotDefinition.Builder m_266198_(int slotIndex, int x, int y) {
            this.resultSlot = new ItemCombinerMenuSlotDefinition.SlotDefinition(slotIndex, x, y, stack -> false);
            return this;
        }

        public ItemCombinerMenuSlotDefinition m_266441_() {
            return new ItemCombinerMenuSlotDefinition(this.slots, this.resultSlot);
        }
    }
}
