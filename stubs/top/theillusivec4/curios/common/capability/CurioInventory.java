// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios.common.capability;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotAttribute;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** The curio slots of one wearer: one slot of each slot type that Curios keeps, more where worn curios add slots. */
public class CurioInventory implements ICuriosItemHandler {
    /**
     * Inventories live in this weak map keyed by entity; Curios keeps them as an entity
     * capability.
     */
    private static final Map<LivingEntity, CurioInventory> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());
    private final LivingEntity wearer;
    private final Map<String, ItemStack[]> curios = new LinkedHashMap<>();
    private final Map<String, Map<UUID, AttributeModifier>> slotModifiers = new LinkedHashMap<>();

    private CurioInventory(LivingEntity wearer) {
        this.wearer = wearer;
        for (String identifier : Curios.getSlotTypes()) {
            // Every type starts with one slot; Curios sizes each type from the size set for it.
            ItemStack[] stacks = {ItemStack.f_41583_};
            curios.put(identifier, stacks);
        }
    }

    public static CurioInventory of(LivingEntity wearer) {
        return INVENTORIES.computeIfAbsent(wearer, CurioInventory::new);
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Item item) {
        return findFirstCurio(stack -> stack.m_41720_() == item);
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (Map.Entry<String, ItemStack[]> entry : curios.entrySet()) {
            ItemStack[] stacks = entry.getValue();
            for (int i = 0; i < stacks.length; i++) {
                if (!stacks[i].m_41619_() && filter.test(stacks[i])) {
                    return Optional.of(new SlotResult(new SlotContext(entry.getKey(), wearer, i, false, true), stacks[i]));
                }
            }
        }
        return Optional.empty();
    }

    /** Each worn curio's inventory tick. */
    public void tick() {
        for (ItemStack[] stacks : List.copyOf(curios.values())) {
            for (ItemStack stack : stacks) {
                // Uses the item's inventory tick with slot -1, where Curios calls the curio's own
                // tick hook.
                stack.m_41666_(wearer.m_9236_(), wearer, -1, false);
            }
        }
    }

    /** A slot modifier changes how many slots its type has: one, plus the amounts added. */
    private void slotModifier(SlotAttribute attribute, AttributeModifier modifier, boolean add) {
        Map<UUID, AttributeModifier> modifiers = slotModifiers.computeIfAbsent(attribute.getIdentifier(), k -> new LinkedHashMap<>());
        if (add) modifiers.put(modifier.m_22209_(), modifier);
        else modifiers.remove(modifier.m_22209_());
        ItemStack[] stacks = curios.get(attribute.getIdentifier());
        if (stacks == null) return;
        // Sums every amount whatever its operation, then truncates: amounts 1 and 0.5 give 1 +
        // (int) 1.5 = 2 slots; Curios applies each operation as an attribute would.
        int size = Math.max(0, 1 + (int) modifiers.values().stream().mapToDouble(AttributeModifier::m_22218_).sum());
        ItemStack[] resized = Arrays.copyOf(stacks, size);
        for (int i = stacks.length; i < size; i++) resized[i] = ItemStack.f_41583_;
        curios.put(attribute.getIdentifier(), resized);
    }

    /**
     * Puts the stack in the slot if its curio may go there. The old curio's modifiers leave the
     * wearer and it is told, then the new curio's modifiers are added and it is told.
     */
    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        ItemStack[] stacks = curios.get(identifier);
        if (stacks == null || index < 0 || index >= stacks.length) return;
        SlotContext slotContext = new SlotContext(identifier, wearer, index, false, true);
        ICurio newCurio = CuriosApi.getCurio(stack).orElse(null);
        if (!stack.m_41619_() && (newCurio == null || !newCurio.canEquip(slotContext))) return;
        ItemStack prevStack = stacks[index];
        stacks[index] = stack;
        UUID slotUuid = UUID.nameUUIDFromBytes((identifier + index).getBytes(StandardCharsets.UTF_8));
        ICurio oldCurio = CuriosApi.getCurio(prevStack).orElse(null);
        if (oldCurio != null) {
            oldCurio.getAttributeModifiers(slotContext, slotUuid).forEach((attribute, modifier) -> {
                if (attribute instanceof SlotAttribute slot) {
                    slotModifier(slot, modifier, false);
                    return;
                }
                AttributeInstance instance = wearer.m_21051_(attribute);
                if (instance != null) instance.m_22130_(modifier);
            });
            oldCurio.onUnequip(slotContext, stack);
        }
        if (newCurio != null) {
            newCurio.getAttributeModifiers(slotContext, slotUuid).forEach((attribute, modifier) -> {
                if (attribute instanceof SlotAttribute slot) {
                    slotModifier(slot, modifier, true);
                    return;
                }
                AttributeInstance instance = wearer.m_21051_(attribute);
                if (instance != null) instance.m_22118_(modifier);
            });
            newCurio.onEquip(slotContext, prevStack);
        }
    }
}
