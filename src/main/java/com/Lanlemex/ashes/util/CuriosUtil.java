/*
 * Looks up stacks in an entity's Curios slots, with every lookup guarded by
 * CuriosLoaded.CURIOS.isLoaded(). The public findCurio overloads start from the empty stack
 * ItemStack.f_41583_ and hand it to a private helper, which returns the first matching slot's
 * stack or gives the default back when Curios is absent, the entity has no Curios inventory, or
 * nothing matches. hasCurio wraps findCurio and negates m_41619_ on its result. findCurioInAll
 * also searches a player's m_21206_ stack and first ten inventory slots.
 */
package com.Lanlemex.ashes.util;

import com.Lanlemex.ashes.api.item.CuriosLoaded;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class CuriosUtil {

    /**
     * Mapping the Curios inventory to findFirstCurio and falling back to Optional.empty() folds
     * "no inventory" and "no match" into one empty result, which leaves item as passed in.
     */
    private static ItemStack getCuriosItem(LivingEntity livingEntity, Predicate<ItemStack> predicate, ItemStack item) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> optional = (Optional<SlotResult>)CuriosApi.getCuriosInventory(livingEntity).map(handler -> handler.findFirstCurio(predicate)).orElse(Optional.empty());
            if (optional.isPresent()) {
                item = optional.get().stack();
            }
        }
        return item;
    }

    /**
     * Player-typed copy of the lookup above; findCurio uses it when onlyPlayer is true and the
     * entity is a Player, and it runs the same Curios call on the same inventory.
     */
    private static ItemStack getPlayerCuriosItem(Player player, Predicate<ItemStack> predicate, ItemStack item) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> optional = (Optional<SlotResult>)CuriosApi.getCuriosInventory(player).map(handler -> handler.findFirstCurio(predicate)).orElse(Optional.empty());
            if (optional.isPresent()) {
                item = optional.get().stack();
            }
        }
        return item;
    }

    /**
     * Item-based variant: findFirstCurio receives the Item itself instead of a stack predicate.
     */
    private static ItemStack getCuriosItem(LivingEntity livingEntity, Item ite, ItemStack item) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> optional = (Optional<SlotResult>)CuriosApi.getCuriosInventory(livingEntity).map(handler -> handler.findFirstCurio(ite)).orElse(Optional.empty());
            if (optional.isPresent()) {
                item = optional.get().stack();
            }
        }
        return item;
    }

    private static ItemStack getPlayerCuriosItem(Player player, Item ite, ItemStack item) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> optional = CuriosApi.getCuriosInventory(player).map(handler -> handler.findFirstCurio(ite)).orElse(Optional.empty());
            if (optional.isPresent()) {
                item = optional.get().stack();
            }
        }
        return item;
    }

    /**
     * Returns "curios" while the mod is loaded and an empty string otherwise.
     */
    public static String getCuriosModId() {
        if (CuriosLoaded.CURIOS.isLoaded()) return "curios";
        return "";
    }

    public static ItemStack findCurio(LivingEntity livingEntity, Predicate<ItemStack> predicate, boolean onlyPlayer) {
        ItemStack item = ItemStack.f_41583_;
        return  onlyPlayer && livingEntity instanceof Player player
                ? getPlayerCuriosItem(player, predicate, item) :
                getCuriosItem(livingEntity, predicate, item);
    }

    public static boolean hasCurio(LivingEntity livingEntity, Predicate<ItemStack> predicate, boolean onlyPlayer) {
        return !findCurio(livingEntity, predicate, onlyPlayer).m_41619_();
    }

    /**
     * This and the Item overload below pass onlyPlayer as true; for a non-player entity the
     * general lookup still runs.
     */
    public static boolean hasCurio(LivingEntity livingEntity, Predicate<ItemStack> predicate) {
        return !findCurio(livingEntity, predicate, true).m_41619_();
    }

    public static boolean hasCurio(LivingEntity livingEntity, Item item) {
        return !findCurio(livingEntity, item, true).m_41619_();
    }

    public static boolean hasCurio(LivingEntity livingEntity, Item item, boolean onlyPlayer) {
        return !findCurio(livingEntity, item, onlyPlayer).m_41619_();
    }

    public static ItemStack findCurio(LivingEntity livingEntity, Item item, boolean onlyPlayer) {
        ItemStack itemStack = ItemStack.f_41583_;
        return  onlyPlayer && livingEntity instanceof Player player
                ? getPlayerCuriosItem(player, item, itemStack) :
                getCuriosItem(livingEntity, item, itemStack);
    }

    /**
     * Order decides the winner: the Curios match is found first but is overwritten by a matching
     * m_21206_ stack, or failing that by the first matching non-empty stack in inventory slots 0
     * through 9 (ten slots, both ends included). The Curios result survives only when neither
     * matches; with no match anywhere the empty stack is returned.
     */
    public static ItemStack findCurioInAll(Player playerEntity, Item item) {
        ItemStack itemStack = ItemStack.f_41583_;
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> optional = (Optional<SlotResult>)CuriosApi.getCuriosInventory(playerEntity).map(handler -> handler.findFirstCurio(item)).orElse(Optional.empty());
            if (optional.isPresent()) {
                itemStack = optional.get().stack();
            }
        }

        if (!playerEntity.m_21206_().m_150930_(item)) {
            for (int i = 0; i <= 9; ++i) {
                ItemStack itemStackSlot = playerEntity.m_150109_().m_8020_(i);
                if (!itemStackSlot.m_41619_() && itemStackSlot.m_150930_(item)) {
                    itemStack = itemStackSlot;
                    break;
                }
            }
        } else {
            itemStack = playerEntity.m_21206_();
        }
        return itemStack;
    }
}
