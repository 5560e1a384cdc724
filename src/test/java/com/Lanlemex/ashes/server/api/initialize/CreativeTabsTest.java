/*
 * Checks the creative tab contents built by the client start, which fillClient runs once before
 * all tests. It looks at the mod's own tab, then at the counts and members the mod adds to five
 * vanilla tabs, and last at which potions appear in the vanilla lists. Tabs are looked up through
 * the Forge registry by their key's location, and each stack is reduced to its item, so counts are
 * of stacks, not of distinct items.
 */
package com.Lanlemex.ashes.server.api.initialize;

import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.commons.item.ModCreativeModeTabs;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CreativeTabsTest {
    @BeforeAll
    static void start() {
        TestRegistries.fillClient();
    }

    /** The items a tab shows, as the client start built it. */
    private static List<Item> shown(ResourceKey<CreativeModeTab> tab) {
        // Looks the tab up by the key's location and maps each display stack to its item; repeats
        // are kept, so they count toward the sizes asserted below.
        return ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).getValue(tab.m_135782_()).m_260957_().stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void theModsTabListsItsItems() {
        // Read straight from the mod's registry object rather than through the registry lookup
        // that shown uses.
        List<Item> items = ModCreativeModeTabs.ASHES_MOD_TAB.get().m_260957_().stream().map(ItemStack::m_41720_).toList();
        // Order counts as well as size: ASH_DUST must be the first stack, and any item added to
        // the tab changes the 55.
        assertEquals(55, items.size());
        assertEquals(ModItems.ASH_DUST.get(), items.get(0));
        assertTrue(items.contains(ModMaulItems.SCARLET_ASHESITE_MAUL.get()));
        assertTrue(items.contains(ModBlocks.ASHES_SMITHING_TABLE.get().m_5456_()));
    }

    @Test
    void theModsItemsGoIntoTheFiveVanillaTabs() {
        List<Item> ingredients = shown(CreativeModeTabs.f_256968_);
        assertEquals(10, ingredients.size());
        assertTrue(ingredients.contains(ModItems.SCARLET_SHARD.get()));
        // List equality checks order too: the creeper head, then the skeleton head, then the
        // smithing table's item.
        assertEquals(List.of(ModItems.ASHES_CREEPER_HEAD.get(), ModItems.ASHES_SKELETON_HEAD.get(), ModBlocks.ASHES_SMITHING_TABLE.get().m_5456_()), shown(CreativeModeTabs.f_256791_));
        // Combat also lists vanilla's tipped arrows.
        List<Item> combat = shown(CreativeModeTabs.f_256797_).stream().filter(item -> item != Items.f_42738_).toList();
        assertEquals(11, combat.size());
        assertTrue(combat.contains(ModMaulItems.SCARLET_ASHESITE_MAUL.get()));
        // Exactly five stacks in this tab.
        assertEquals(5, shown(CreativeModeTabs.f_256869_).size());
        List<Item> natural = shown(CreativeModeTabs.f_256776_);
        assertEquals(14, natural.size());
        assertTrue(natural.contains(ModBlocks.ASHES_SHRIEKER_BLOCK.get().m_5456_()));
    }

    @Test
    void theUltimateBrewIsKeptOutOfVanillasPotionListsAndTheModsOtherPotionsStay() {
        // Looked up by a bare location, which the ResourceLocation constructor places in the
        // minecraft namespace; only stacks of Items.f_42589_ are kept before their potions are
        // read.
        List<Potion> drinks = ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).getValue(new ResourceLocation("food_and_drinks")).m_260957_().stream()
                .filter(stack -> stack.m_41720_() == Items.f_42589_).map(PotionUtils::m_43579_).toList();
        assertTrue(drinks.contains(ModPotion.ASH_EROSION.get()));
        assertFalse(drinks.contains(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()));
        // The combat tab is searched across all its stacks with no item filter, so the brew must
        // be absent from every form listed there.
        assertFalse(ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_).getValue(CreativeModeTabs.f_256797_.m_135782_()).m_260957_().stream()
                .anyMatch(stack -> PotionUtils.m_43579_(stack) == ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get()));
    }
}
