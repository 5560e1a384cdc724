/*
 * Looks up equipped items in the Curios slots of a living entity, matching either by predicate or
 * by Item, and reports whether such an item is present. Every lookup first checks that Curios is
 * loaded, so with the mod absent the public methods return the empty stack, false or an empty mod
 * id without touching the Curios API. findCurio picks between the player and general helpers, and
 * the hasCurio overloads reduce its result to a boolean. findCurioInAll widens the search to the
 * offhand and the first ten inventory slots.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.server.api.item.CuriosLoaded;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class CuriosUtil {
    //getItem
    /** 内部调用 */
    private static ItemStack getCuriosItem(LivingEntity livingEntity, Predicate<ItemStack> ItemFilter, ItemStack foundStack) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            // The outer Optional is empty when the entity has no curios inventory; orElse flattens
            // it so both "no inventory" and "no match" give an empty result.
            Optional<SlotResult> slotResult = CuriosApi.getCuriosInventory(livingEntity).map(
                    handler -> handler.findFirstCurio(ItemFilter)
            ).orElse(Optional.empty());
            if (slotResult.isPresent()) foundStack = slotResult.get().stack();
        }
        return foundStack;
    }
    /** 内部调用 */
    private static ItemStack getPlayerCuriosItem(Player player, Predicate<ItemStack> ItemFilter, ItemStack foundStack) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> slotResult = CuriosApi.getCuriosInventory(player).map(
                    handler -> handler.findFirstCurio(ItemFilter)
            ).orElse(Optional.empty());
            if (slotResult.isPresent()) foundStack = slotResult.get().stack();
        }
        return foundStack;
    }
    /** 内部调用 */
    private static ItemStack getCuriosItem(LivingEntity livingEntity, Item item, ItemStack foundStack) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> slotResult = CuriosApi.getCuriosInventory(livingEntity).map(
                    handler -> handler.findFirstCurio(item)
            ).orElse(Optional.empty());
            if (slotResult.isPresent()) foundStack = slotResult.get().stack();
        }
        return foundStack;
    }
    /** 内部调用 */
    private static ItemStack getPlayerCuriosItem(Player player, Item item, ItemStack foundStack) {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> slotResult = CuriosApi.getCuriosInventory(player).map(
                    handler -> handler.findFirstCurio(item)
            ).orElse(Optional.empty());
            if (slotResult.isPresent()) foundStack = slotResult.get().stack();
        }
        return foundStack;
    }

    /**
     * Returns the empty string when Curios is not loaded, so callers can compare ids without
     * touching the Curios API.
     */
    public static String getCuriosModId() {
        if (CuriosLoaded.CURIOS.isLoaded()) {
            return CuriosApi.MODID;
        }
        return "";
    }
    //fetch
    public static ItemStack findCurio(LivingEntity livingEntity, Predicate<ItemStack> ItemFilter, boolean onlyPlayer) {
        ItemStack foundStack = ItemStack.f_41583_;
        // Non-players, and players when onlyPlayer is false, go through the LivingEntity helper;
        // both helpers run the same search.
        if (onlyPlayer && livingEntity instanceof Player player) {
            return getPlayerCuriosItem(player, ItemFilter, foundStack);
        } else {
            return getCuriosItem(livingEntity, ItemFilter, foundStack);
        }
    }
    public static boolean hasCurio(LivingEntity livingEntity, Predicate<ItemStack> ItemFilter, boolean onlyPlayer) {
        return !findCurio(livingEntity, ItemFilter, onlyPlayer).m_41619_();
    }
    /**
     * Defaults onlyPlayer to true.
     */
    public static boolean hasCurio(LivingEntity livingEntity, Predicate<ItemStack> ItemFilter) {
        return !findCurio(livingEntity, ItemFilter, true).m_41619_();
    }

    public static boolean hasCurio(LivingEntity livingEntity, Item item) {
        return !findCurio(livingEntity, item, true).m_41619_();
    }
    public static boolean hasCurio(LivingEntity livingEntity, Item item, boolean onlyPlayer) {
        return !findCurio(livingEntity, item, onlyPlayer).m_41619_();
    }

    public static ItemStack findCurio(LivingEntity livingEntity, Item item, boolean onlyPlayer) {
        ItemStack foundStack = ItemStack.f_41583_;
        if (onlyPlayer && livingEntity instanceof Player player) {
            return getPlayerCuriosItem(player, item, foundStack);
        } else {
            return getCuriosItem(livingEntity, item, foundStack);
        }
    }

    /** 检测玩家饰品栏、副手及背包前十格中是否有该物品 */
    public static ItemStack findCurioInAll(Player playerEntity, Item item) {
        ItemStack foundStack = ItemStack.f_41583_;
        // 检测饰品栏
        if (CuriosLoaded.CURIOS.isLoaded()) {
            Optional<SlotResult> slotResult = CuriosApi.getCuriosInventory(playerEntity).map(
                    handler -> handler.findFirstCurio(item)
            ).orElse(Optional.empty());
            if (slotResult.isPresent()) foundStack = slotResult.get().stack();
        }
        // Priority runs offhand first, then inventory slots 0 to 9, then the curio result. A match
        // in the offhand or those slots replaces whatever the curio search found, and the curio
        // stack is returned only if neither holds the item.
        if (!playerEntity.m_21206_().m_150930_(item)) {
            // The bound is inclusive, so ten slots, 0 through 9, are scanned and the first
            // non-empty match wins.
            for (int i = 0; i <= 9; ++i) {
                ItemStack itemStack = playerEntity.m_150109_().m_8020_(i);
                if (!itemStack.m_41619_() && itemStack.m_150930_(item)) {
                    foundStack = itemStack;
                    break;
                }
            }
        } else {
            foundStack = playerEntity.m_21206_();
        }
        return foundStack;
    }

}
