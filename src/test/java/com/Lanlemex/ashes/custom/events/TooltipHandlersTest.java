/*
 * Builds tooltips for cinder iron swords through the item's tooltip call and compares each line's
 * text with a fixed list. The first test writes an upgrade's attribute and damage bonus onto the
 * sword. It also sets the upgrade level, the max level, one trait and the trait count in the
 * sword's tag, and expects a section for each. The second test stores only a Traits entry for an
 * unregistered item id and expects only that section.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TooltipHandlersTest {
    @Test
    void tooltipsListTheUpgradesAndTraitsOfAnItem() {
        TestRegistries.fill();

        // The same effects go onto the sword and, as NBT, into the trait entry. The attribute and
        // damage bonus lines therefore appear twice: once in the upgrade's sections and again
        // under the applied trait.
        UpgradeEffectApplier.Effects effects = UpgradeEffectApplier.Effects.fromJson(JsonParser.parseString("""
                {"attributes": [{"attribute": "ashes:vulnerability", "amount": 0.1, "operation": 0, "slot": "mainhand"}],
                 "custom": [{"type": "ashes:damage_bonus", "value": 0.25}]}""").getAsJsonObject());
        ItemStack sword = new ItemStack(ModItems.CINDER_IRON_SWORD.get());
        UpgradeEffectApplier.applyEffects(sword, effects);
        CompoundTag tag = sword.m_41784_();
        tag.m_128405_("UpgradeLevel", 1);
        tag.m_128405_("MaxUpgradeLevel", 3);
        CompoundTag traits = new CompoundTag();
        traits.m_128365_("ashes:ash_dust", UpgradeEffectApplier.Effects.toNBT(effects));
        tag.m_128365_("Traits", traits);
        tag.m_128405_("TraitCount", 1);

        List<Component> lines = sword.m_41651_(new ServerPlayer(new ServerLevel(null)), TooltipFlag.f_256752_);

        // The attribute's name is taken from the registered attribute, so the expected lines
        // follow whatever text it gives.
        String vulnerability = ModAttributes.VULNERABILITY.get().m_22087_();
        // Empty strings are the blank lines between sections. The trait's attribute line is
        // indented further and carries the §7 colour code.
        assertEquals(List.of(
                "item.ashes.cinder_iron_sword", "tooltip.ashes.upgrade_level",
                "", "tooltip.ashes.attribute_bonus", "  +0.1 " + vulnerability + " tooltip.ashes.slot.mainhand",
                "", "tooltip.ashes.special_effects", "tooltip.ashes.damage_bonus",
                "tooltip.ashes.trait_count",
                "", "tooltip.ashes.applied_traits", " - item.ashes.ash_dust", "   §7+0.1 " + vulnerability + " tooltip.ashes.slot.mainhand",
                "tooltip.ashes.damage_bonus"),
                lines.stream().map(Component::getString).toList());
    }

    @Test
    void aTraitOfAnItemNoLongerRegisteredIsListedAsAir() {
        TestRegistries.fill();
        ItemStack sword = new ItemStack(ModItems.CINDER_IRON_SWORD.get());
        CompoundTag traits = new CompoundTag();
        // The trait of an item of a mod since removed: the defaulted item registry gives air for its id.
        traits.m_128365_("othermod:gone", new CompoundTag());
        sword.m_41784_().m_128365_("Traits", traits);

        List<Component> lines = sword.m_41651_(new ServerPlayer(new ServerLevel(null)), TooltipFlag.f_256752_);

        // With no UpgradeLevel, MaxUpgradeLevel or TraitCount tag, none of their lines appear;
        // only the name and the applied traits section do.
        assertEquals(List.of("item.ashes.cinder_iron_sword", "", "tooltip.ashes.applied_traits", " - item.minecraft.air"), lines.stream().map(Component::getString).toList());
    }
}
