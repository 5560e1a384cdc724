package com.Lanlemex.ashes.custom.recipe;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.trait.TestDataReload;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModRecipeSerializer;
import com.Lanlemex.ashes.server.commons.inventory.AshesSmithingMenu;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SmithingRecipesTest {
    private static TraitRecipe trait;
    private static UpgradeRecipe upgrade;

    @BeforeAll
    static void setUp() throws Exception {
        TestDataReload.reload("base");
        // Read by the registered serializers, as the recipe manager reads recipe files.
        trait = ModRecipeSerializer.TRAIT_SERIALIZER.get().m_6729_(AshesModLoader.res("trait_test"), json("""
                {"type": "ashes:trait", "base": {"item": "ashes:cinder_iron_sword"}, "addition": {"item": "ashes:ash_dust"}}"""));
        upgrade = ModRecipeSerializer.UPGRADE_SERIALIZER.get().m_6729_(AshesModLoader.res("upgrade_test"), json("""
                {"type": "ashes:upgrade", "base": {"item": "ashes:cinder_iron_sword"}, "levels": [
                  {"level": 2, "addition": {"item": "ashes:ash_bone"}, "effects": {"custom": [{"type": "ashes:damage_reduce", "value": 0.5}]}},
                  {"level": 1, "addition": {"item": "ashes:ashes_scrap"}, "effects": {"custom": [{"type": "ashes:damage_reduce", "value": 0.2}]}}
                ]}"""));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The ashes smithing table's inputs: template, base, addition. */
    private static Container table(ItemStack base, ItemStack addition) {
        ItemStack[] slots = {ItemStack.f_41583_, base, addition};
        return new Container() {
            public ItemStack m_8020_(int slot) { return slots[slot]; }

            public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }
        };
    }

    private static double effectValue(ItemStack stack, String effect) {
        return stack.m_41737_("ApplyEffects").m_128469_(AshesModLoader.resName(effect)).m_128459_("value");
    }

    /** The ashes smithing table's result for a base and an addition. */
    private static ItemStack smith(AshesSmithingMenu menu, ItemStack base, ItemStack addition) {
        Container inputs = menu.m_38853_(AshesSmithingMenu.BASE_SLOT).f_40218_;
        inputs.m_6836_(AshesSmithingMenu.BASE_SLOT, base);
        inputs.m_6836_(AshesSmithingMenu.ADDITIONAL_SLOT, addition);
        menu.m_6640_();
        return menu.m_38853_(AshesSmithingMenu.RESULT_SLOT).m_7993_();
    }

    @Test
    void theSmithingTablePutsTraitsAndUpgradesOnTheBase() {
        ServerLevel level = new ServerLevel(null);
        level.m_7465_().m_44024_(List.of(trait, upgrade));
        // A player right-clicks an ashes smithing table standing in the level.
        ServerPlayer player = new ServerPlayer(level);
        level.m_46597_(BlockPos.f_121853_, ModBlocks.ASHES_SMITHING_TABLE.get().m_49966_());
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(BlockPos.f_121853_), Direction.UP, BlockPos.f_121853_, false));
        AshesSmithingMenu menu = (AshesSmithingMenu) player.f_36096_;
        ItemStack sword = new ItemStack(ModItems.CINDER_IRON_SWORD.get());
        ItemStack dust = new ItemStack(ModItems.ASH_DUST.get());

        ItemStack traited = smith(menu, sword, dust);
        assertNull(sword.m_41737_("ApplyEffects"));
        assertEquals(0.25, effectValue(traited, "damage_bonus"));
        assertEquals(1, traited.m_41783_().m_128451_("TraitCount"));

        // A second layer of the same trait adds to the item and to the trait's entry.
        ItemStack twice = smith(menu, traited, dust);
        assertEquals(0.5, effectValue(twice, "damage_bonus"));
        CompoundTag entry = twice.m_41783_().m_128469_("Traits").m_128469_("ashes:ash_dust");
        assertEquals(2, entry.m_128451_("Count"));
        assertEquals(1, twice.m_41783_().m_128451_("TraitCount"));

        // Upgrades go level by level, each with its own addition.
        ItemStack scrap = new ItemStack(ModItems.ASHES_SCRAP.get());
        ItemStack bone = new ItemStack(ModItems.ASH_BONE.get());
        ItemStack level1 = smith(menu, sword, scrap);
        assertEquals(1, level1.m_41783_().m_128451_("UpgradeLevel"));
        assertEquals(2, level1.m_41783_().m_128451_("MaxUpgradeLevel"));
        assertTrue(smith(menu, level1, scrap).m_41619_());
        ItemStack level2 = smith(menu, level1, bone);
        // Reductions compound: 1 - 0.8 * 0.5.
        assertEquals(0.6, effectValue(level2, "damage_reduce"), 1e-9);
        assertTrue(smith(menu, level2, bone).m_41619_());
    }

    @Test
    void traitSlotsAndLayersAreCapped() {
        ItemStack dust = new ItemStack(ModItems.ASH_DUST.get());
        ItemStack full = new ItemStack(ModItems.CINDER_IRON_SWORD.get());
        full.m_41784_().m_128405_("TraitCount", TraitRecipe.MAX_TRAITS);
        assertFalse(trait.m_5818_(table(full, dust), null));

        // A trait already on the item takes further layers with all slots used, up to five.
        CompoundTag layers = new CompoundTag();
        layers.m_128405_("Count", 4);
        CompoundTag traits = new CompoundTag();
        traits.m_128365_("ashes:ash_dust", layers);
        full.m_41784_().m_128365_("Traits", traits);
        assertTrue(trait.m_5818_(table(full, dust), null));
        layers.m_128405_("Count", 5);
        assertFalse(trait.m_5818_(table(full, dust), null));
    }
}
