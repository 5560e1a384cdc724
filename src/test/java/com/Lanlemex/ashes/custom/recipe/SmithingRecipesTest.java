/*
 * Runs smithing through an ashes smithing table that a player opens in a ServerLevel, and checks
 * the results against the recipes the mod ships. menu() places the table and opens it. smith()
 * fills the three input slots of the menu's container and reads the result slot. effectValue()
 * reads one effect's value from a result's ApplyEffects tag. The registries and the level are set
 * up once and shared by both tests, and each menu() call places the table at the origin again.
 */
package com.Lanlemex.ashes.custom.recipe;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SmithingRecipesTest {
    private static ServerLevel level;

    @BeforeAll
    static void setUp() {
        TestRegistries.fill();
        level = new ServerLevel(null);
    }

    /** A player right-clicks an ashes smithing table standing in the level: the menu it opens. */
    private static AshesSmithingMenu menu() {
        ServerPlayer player = new ServerPlayer(level);
        // The table is set at the origin before the click, so the click lands on it. The cast
        // below assumes the menu this opens.
        level.m_46597_(BlockPos.f_121853_, ModBlocks.ASHES_SMITHING_TABLE.get().m_49966_());
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(BlockPos.f_121853_), Direction.UP, BlockPos.f_121853_, false));
        return (AshesSmithingMenu) player.f_36096_;
    }

    private static double effectValue(ItemStack stack, String effect) {
        // Effects sit under ApplyEffects, keyed by the name AshesModLoader.resName gives the
        // effect, each with a double value.
        return stack.m_41737_("ApplyEffects").m_128469_(AshesModLoader.resName(effect)).m_128459_("value");
    }

    /** The ashes smithing table's result for a template, a base and an addition (each change of an input makes it anew). */
    private static ItemStack smith(AshesSmithingMenu menu, ItemStack template, ItemStack base, ItemStack addition) {
        // The base slot's container also holds the template and addition slots, so one container
        // serves for all three inputs.
        Container inputs = menu.m_38853_(AshesSmithingMenu.BASE_SLOT).f_40218_;
        inputs.m_6836_(AshesSmithingMenu.TEMPLATE_SLOT, template);
        inputs.m_6836_(AshesSmithingMenu.BASE_SLOT, base);
        inputs.m_6836_(AshesSmithingMenu.ADDITIONAL_SLOT, addition);
        // The result is read only after all three inputs are in, so it reflects the full set.
        return menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_();
    }

    @Test
    void theSmithingTablePutsTraitsAndUpgradesOnTheBaseFromTheShippedRecipes() {
        AshesSmithingMenu menu = menu();
        ItemStack dust = new ItemStack(ModItems.ASH_DUST.get());
        ItemStack helmet = new ItemStack(ModItems.CINDER_IRON_HELMET.get());
        // trait_universal_helmets: a helmet of #forge:armors/helmets and a diamond, which
        // #ashes:can_apply_traits holds through #minecraft:trim_materials; its trait is shipped too.
        ItemStack traited = smith(menu, dust, helmet, new ItemStack(Items.f_42415_));
        // The helmet passed in gets no ApplyEffects tag; the effects are only on the returned
        // result.
        assertNull(helmet.m_41737_("ApplyEffects"));
        assertEquals(0.2, effectValue(traited, "damage_reduce"));
        assertEquals(1, traited.m_41783_().m_128469_("Traits").m_128469_("minecraft:diamond").m_128451_("Count"));
        assertEquals(1, traited.m_41783_().m_128451_("TraitCount"));

        // vanilla_sword_damage_bonus: a sword of #ashes:is_swords_for_vanilla goes level by level.
        ItemStack sword = new ItemStack(Items.f_42383_);
        // The template slot is left empty for this recipe.
        ItemStack level1 = smith(menu, ItemStack.f_41583_, sword, new ItemStack(Items.f_151052_));
        assertEquals(1, level1.m_41783_().m_128451_("UpgradeLevel"));
        assertEquals(5, level1.m_41783_().m_128451_("MaxUpgradeLevel"));
        assertEquals(0.16, effectValue(level1, "damage_bonus"), 1e-9);
        // Its minecraft:sharpness is known from the start: Sharpness I, then 1 + 2 at level 2.
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44977_, level1));
        // The same addition on a level-1 sword gives no result, so the next level needs a
        // different addition, as the next call shows.
        assertTrue(smith(menu, ItemStack.f_41583_, level1, new ItemStack(Items.f_151052_)).m_41619_());
        ItemStack level2 = smith(menu, ItemStack.f_41583_, level1, new ItemStack(Items.f_42416_));
        assertEquals(2, level2.m_41783_().m_128451_("UpgradeLevel"));
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44977_, level2));
    }

    @Test
    void traitSlotsAndLayersAreCapped() {
        // trait_universal_helmets.
        AshesSmithingMenu menu = menu();
        ItemStack dust = new ItemStack(ModItems.ASH_DUST.get());
        ItemStack diamond = new ItemStack(Items.f_42415_);
        ItemStack full = new ItemStack(ModItems.CINDER_IRON_HELMET.get());
        // TraitCount at the cap makes the helmet full even though no trait is listed on it, so the
        // diamond trait is refused.
        full.m_41784_().m_128405_("TraitCount", TraitRecipe.MAX_TRAITS);
        assertTrue(smith(menu, dust, full, diamond).m_41619_());

        // A trait already on the item takes further layers with all slots used, up to five.
        CompoundTag layers = new CompoundTag();
        // At Count 4, one under five, the trait still takes a layer despite the full trait count.
        // At 5 the same smithing gives nothing.
        layers.m_128405_("Count", 4);
        CompoundTag traits = new CompoundTag();
        traits.m_128365_("minecraft:diamond", layers);
        full.m_41784_().m_128365_("Traits", traits);
        assertFalse(smith(menu, dust, full, diamond).m_41619_());
        layers.m_128405_("Count", 5);
        assertTrue(smith(menu, dust, full, diamond).m_41619_());
    }
}
