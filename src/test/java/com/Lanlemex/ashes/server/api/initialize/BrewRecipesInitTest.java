/*
 * Checks the mod's potions through Forge's registries: that they are registered, that the brewing
 * registry maps base potions and ingredients to them, and that other pairs brew nothing. It also
 * drinks one brew as a player on the started server and checks the effects it gives and the item
 * left in the hand. Registries are filled once, before all tests, and every test reads that shared
 * state.
 */
package com.Lanlemex.ashes.server.api.initialize;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModPotion;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BrewRecipesInitTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /**
     * Tags a stack of Items.f_42589_ with the base potion and asks BrewingRecipeRegistry for the
     * output; an empty stack means no recipe matched.
     */
    private static ItemStack brew(Potion base, Item ingredient) {
        ItemStack bottle = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), base);
        return BrewingRecipeRegistry.getOutput(bottle, new ItemStack(ingredient));
    }

    @Test
    void theModsPotionsAreRegistered() {
        // Ten entries, and each must be the same object the Forge potion registry returns for its
        // id, so an entry that is registered under another object fails assertSame.
        assertEquals(10, ModPotion.POTIONS.getEntries().size());
        for (RegistryObject<Potion> potion : ModPotion.POTIONS.getEntries()) {
            assertSame(potion.get(), ForgeRegistries.POTIONS.getValue(potion.getId()));
        }
    }

    @Test
    void theBrewingStandTurnsItsInputsIntoTheModsPotions() {
        // assertSame reads the brewed stack's potion back and compares instances, because the
        // registry holds a single object per potion.
        assertSame(ModPotion.ASHEN_BLOOD_REGENERATION.get(), PotionUtils.m_43579_(brew(Potions.f_43593_, ModItems.ASHES_SCRAP.get())));
        assertSame(ModPotion.STRONG_ASHEN_BLOOD_REGENERATION.get(), PotionUtils.m_43579_(brew(ModPotion.ASHEN_BLOOD_REGENERATION.get(), ModItems.SCARLET_SHARD.get())));
        assertSame(ModPotion.LONG_ASH_EROSION.get(), PotionUtils.m_43579_(brew(ModPotion.ASH_EROSION.get(), ModItems.ASH_BONE.get())));
        assertSame(ModPotion.ASH_BURNING.get(), PotionUtils.m_43579_(brew(Potions.f_43610_, ModItems.ASHES_SCRAP.get())));
        assertSame(ModPotion.THE_BREW_OF_ULTIMATE_EXPERIENCE.get(), PotionUtils.m_43579_(brew(Potions.f_43601_, Items.f_42353_)));
        // Brewing changes only the potion tag; the output keeps the input's item.
        assertSame(Items.f_42589_, brew(Potions.f_43593_, ModItems.ASHES_SCRAP.get()).m_41720_());
    }

    @Test
    void drinkingTheFailureBrewGivesItsEffectsAndLeavesTheBottle() {
        // A player of the started server: finishing the drink fires consume_item, which asks the potion's id.
        ServerPlayer player = new ServerPlayer(new ServerLevel(ServerLifecycleHooks.getCurrentServer()));
        // The brew is put in the main hand and use is started, the same path a right-click takes.
        player.m_8061_(EquipmentSlot.MAINHAND, brew(Potions.f_43601_, Items.f_42353_));
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        // The drink finishes on the 32nd tick: after 31 ticks the stun is still absent, and one
        // more tick applies it.
        for (int i = 0; i < 31; i++) player.m_8119_();
        assertFalse(player.m_21023_(ModEffects.EFFECT_STUN.get()));
        player.m_8119_();
        // The configured debuff level 4, one up for the erosion.
        assertEquals(255, player.m_21124_(ModEffects.EFFECT_STUN.get()).m_19564_());
        assertEquals(5, player.m_21124_(ModEffects.EFFECT_ASH_EROSION.get()).m_19564_());
        // This effect is expected with a duration of -1 rather than a counted duration.
        assertEquals(-1, player.m_21124_(MobEffects.f_19590_).m_19557_());
        assertSame(Items.f_42590_, player.m_21205_().m_41720_());
    }

    @Test
    void otherInputsBrewNothing() {
        // An empty output is expected for a wrong base with the right ingredient, and for the
        // right base with an ingredient that has no recipe from it.
        assertTrue(brew(Potions.f_43602_, ModItems.ASHES_SCRAP.get()).m_41619_());
        assertTrue(brew(Potions.f_43593_, ModItems.ASH_BONE.get()).m_41619_());
        // No strong form of burning from a vanilla base.
        assertTrue(brew(Potions.f_43611_, ModItems.SCARLET_SHARD.get()).m_41619_());
    }
}
