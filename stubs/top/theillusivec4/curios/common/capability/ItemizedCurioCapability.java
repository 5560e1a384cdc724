// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.common.capability;

import com.google.common.collect.Multimap;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/** The curio capability that Curios gives a stack whose item is an ICurioItem. */
public class ItemizedCurioCapability implements ICurio {
    private final ICurioItem curioItem;
    private final ItemStack stack;

    public ItemizedCurioCapability(ICurioItem curioItem, ItemStack stack) {
        this.curioItem = curioItem;
        this.stack = stack;
    }

    /**
     * Forwards only these four hooks; Curios' own class also forwards ticking and many other
     * ICurio calls.
     */
    @Override
    public boolean canEquip(SlotContext slotContext) { return curioItem.canEquip(slotContext, stack); }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) { curioItem.onEquip(slotContext, prevStack, stack); }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) { curioItem.onUnequip(slotContext, newStack, stack); }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid) {
        return curioItem.getAttributeModifiers(slotContext, uuid, stack);
    }
}
