// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.Multimap;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

/** The curio capability of a stack: what Curios asks when the stack goes into or out of a slot, and the modifiers it gives the wearer there. */
public interface ICurio {
    boolean canEquip(SlotContext slotContext);

    void onEquip(SlotContext slotContext, ItemStack prevStack);

    void onUnequip(SlotContext slotContext, ItemStack newStack);

    Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid);
}
