// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Item item);

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
