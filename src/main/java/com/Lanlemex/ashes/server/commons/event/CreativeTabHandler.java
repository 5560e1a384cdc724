/*
 * Runs on the client's mod event bus while creative tab contents are built. It walks every entry
 * of the tab being filled and removes each stack whose item is one of four listed Items constants
 * and whose potion, read through PotionUtils, is THE_BREW_OF_ULTIMATE_EXPERIENCE, so that potion
 * is left off those tabs.
 */
package com.Lanlemex.ashes.server.commons.event;

import com.Lanlemex.ashes.server.commons.init.ModPotion;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 创造模式物品栏处理器
 */
@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreativeTabHandler {

    @SubscribeEvent
    public static void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // 获取当前事件的条目
        MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = event.getEntries();
        // 遍历所有条目
        Iterator<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> itreator = entries.iterator();
        // Removal goes through this iterator, which drops the entry just returned by next() and
        // lets the walk carry on over the rest of the map.
        while (itreator.hasNext()) {
            Map.Entry<ItemStack, CreativeModeTab.TabVisibility> entry = itreator.next();
            // 检索物品堆栈
            ItemStack stack = entry.getKey();
            // 不需要多个条件判断，直接使用列表存储所需要处理的物品
            List<Item> list = List.of(Items.f_42589_, Items.f_42736_, Items.f_42739_, Items.f_42738_);
            for (Item item : list) {
                // Items are compared by reference. A stack of any item outside the list is kept,
                // whatever potion it carries.
                if (stack.m_41720_() == item) {
                    // 检测修饰效果，并将其剔除。之所以采用这种方法是因为直接添加药水事件（ITEM）的情况拥有顺序上的问题，即：不可能实现在原有药水的创造模式条目中再添加一条包含自定义药水堆栈的条目而不失效。
                    // 就算实现了也不保证成功，毕竟这种操作十分拙劣。
                    if (PotionUtils.m_43579_(stack) == ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()) {
                        itreator.remove();
                    }
                }
            }
        }
    }

}
