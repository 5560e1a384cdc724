package com.Lanlemex.ashes.server.api.initialize;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CreativeTabsTest {
    /** The items the mod bus puts into a tab, as the game builds the tab's contents. */
    private static List<Item> build(ResourceKey<CreativeModeTab> tab) {
        MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = new MutableHashedLinkedMap<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(tab, entries));
        List<Item> items = new ArrayList<>();
        for (Map.Entry<ItemStack, CreativeModeTab.TabVisibility> e : entries) items.add(e.getKey().m_41720_());
        return items;
    }

    @Test
    void theModsItemsGoIntoTheFiveVanillaTabs() {
        TestRegistries.fill();

        List<Item> ingredients = build(CreativeModeTabs.f_256968_);
        assertEquals(10, ingredients.size());
        assertTrue(ingredients.contains(ModItems.SCARLET_SHARD.get()));
        List<Item> functional = build(CreativeModeTabs.f_256791_);
        assertEquals(List.of(ModItems.ASHES_CREEPER_HEAD.get(), ModItems.ASHES_SKELETON_HEAD.get(), ModBlocks.ASHES_SMITHING_TABLE.get().m_5456_()), functional);
        List<Item> combat = build(CreativeModeTabs.f_256797_);
        assertEquals(11, combat.size());
        assertTrue(combat.contains(ModMaulItems.SCARLET_ASHESITE_MAUL.get()));
        assertEquals(5, build(CreativeModeTabs.f_256869_).size());
        List<Item> natural = build(CreativeModeTabs.f_256776_);
        assertEquals(14, natural.size());
        assertTrue(natural.contains(ModBlocks.ASHES_SHRIEKER_BLOCK.get().m_5456_()));
        // Any other tab, such as building blocks, gets nothing.
        assertEquals(List.of(), build(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("building_blocks"))));
    }
}
