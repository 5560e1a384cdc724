package com.Lanlemex.ashes.custom.trait;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModItems;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TraitLoaderTest {
    @Test
    void reloadMapsEachAdditionItemToItsDefinitions() throws Exception {
        TestDataReload.reload("base");

        // traits/ashes/ash_dust.json counts; traits/ash_dust.json (no item namespace) and
        // traits/ashes/no_such_item.json (unknown item) are skipped.
        List<TraitDefinition> defs = TraitLoader.getTraitDefinitions(ModItems.ASH_DUST.get());
        assertEquals(1, defs.size());
        UpgradeEffectApplier.CustomEffectEntry effect = defs.get(0).effects().custom().get(0);
        assertEquals(AshesModLoader.res("damage_bonus"), effect.type());
        assertEquals(0.25, effect.params().get("value").getAsDouble());
        assertTrue(TraitLoader.getTraitDefinitions(ModItems.ASH_BONE.get()).isEmpty());
    }

    @Test
    void definitionsAreParsedAndPickedByTheBaseItem() throws Exception {
        TestDataReload.reload("rules");

        // The entry without effects is dropped; the file of another namespace for the same item
        // is appended after it.
        List<TraitDefinition> bone = TraitLoader.getTraitDefinitions(ModItems.ASH_BONE.get());
        assertEquals(3, bone.size());
        assertEquals("minecraft:sharpness", bone.get(2).effects().enchantments().get(0).enchantment());

        ItemStack addition = new ItemStack(ModItems.ASH_BONE.get());
        // The first applicable definition wins; one without "applicable" takes any base.
        assertEquals(AshesModLoader.res("damage_bonus"),
                TraitLoader.getTraitFor(addition, new ItemStack(ModItems.ASHESITE_SWORD.get())).custom().get(0).type());
        assertEquals(AshesModLoader.res("exp_boost"),
                TraitLoader.getTraitFor(addition, new ItemStack(ModItems.CINDER_IRON_SWORD.get())).custom().get(0).type());

        // "effects" wins over "definitions"; a file with neither gives nothing.
        List<TraitDefinition> scrap = TraitLoader.getTraitDefinitions(ModItems.ASHES_SCRAP.get());
        assertEquals(1, scrap.size());
        assertEquals(AshesModLoader.res("damage_reduce"), scrap.get(0).effects().custom().get(0).type());
        assertTrue(TraitLoader.getTraitDefinitions(ModItems.ASHESITE_INGOT.get()).isEmpty());

        // A reload replaces the earlier data rather than adding to it.
        assertTrue(TraitLoader.getTraitDefinitions(ModItems.ASH_DUST.get()).isEmpty());
    }

    @Test
    void aBrokenOrEmptyTraitFileIsSkippedAndTheOthersStillLoad() throws Exception {
        TestDataReload.reload("broken");

        // ash_dust.json is cut off and ashes_scrap.json is empty; ash_bone.json and the mod's own
        // trait files load all the same.
        assertTrue(TraitLoader.getTraitDefinitions(ModItems.ASH_DUST.get()).isEmpty());
        assertTrue(TraitLoader.getTraitDefinitions(ModItems.ASHES_SCRAP.get()).isEmpty());
        List<TraitDefinition> bone = TraitLoader.getTraitDefinitions(ModItems.ASH_BONE.get());
        assertEquals(1, bone.size());
        assertEquals(3.0, bone.get(0).effects().custom().get(0).params().get("value").getAsDouble());
        assertFalse(TraitLoader.getTraitDefinitions(Items.f_151052_).isEmpty());
    }
}
