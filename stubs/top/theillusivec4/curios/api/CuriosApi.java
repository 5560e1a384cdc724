// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.api;

import com.google.common.collect.Multimap;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.capability.CurioInventory;
import top.theillusivec4.curios.common.capability.ItemizedCurioCapability;

public final class CuriosApi {
    public static final String MODID = "curios";

    /** Players have curio slots, as by Curios' default; other entities have none. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            return LazyOptional.of(() -> CurioInventory.of(player));
        }
        return LazyOptional.empty();
    }

    /** The curio capability of a stack: present when its item is an ICurioItem. */
    public static LazyOptional<ICurio> getCurio(ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curioItem) {
            return LazyOptional.of(() -> new ItemizedCurioCapability(curioItem, stack));
        }
        return LazyOptional.empty();
    }

    /** A modifier that adds (or takes) slots of that type while the curio is worn. */
    public static void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String identifier, UUID uuid, double amount, AttributeModifier.Operation operation) {
        map.put(SlotAttribute.getOrCreate(identifier), new AttributeModifier(uuid, identifier, amount, operation));
    }
}
