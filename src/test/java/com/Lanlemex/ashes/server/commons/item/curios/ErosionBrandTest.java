/*
 * Tests the erosion brand curio through the Curios API on a ServerPlayer: which slots accept it,
 * what its tick does during the wearer's tick, and what wearing it costs. Each test fills the
 * registries itself and gets the player's curio inventory from CuriosApi. Equipping goes through
 * setEquippedCurio, and the brand's own canEquip decides whether a second one may go on.
 */
package com.Lanlemex.ashes.server.commons.item.curios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class ErosionBrandTest {

    @Test
    void theBrandGoesOnlyIntoACurioSlotAndOnlyOnce() {
        TestRegistries.fill();
        ServerPlayer wearer = new ServerPlayer(new ServerLevel(null));
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(wearer).orElse(null);
        ItemStack brand = new ItemStack(ModItems.EROSION_BRAND.get());

        // The ring slot must refuse it: nothing is found and health stays at the full 20, so no
        // cost of wearing it was taken.
        curios.setEquippedCurio("ring", 0, brand);
        assertFalse(curios.findFirstCurio(ModItems.EROSION_BRAND.get()).isPresent());
        assertEquals(20.0F, wearer.m_21223_(), 1e-4F);

        curios.setEquippedCurio("curio", 0, brand);
        assertTrue(curios.findFirstCurio(ModItems.EROSION_BRAND.get()).isPresent());
        // A second brand is refused for curio slot 1 while one is worn in slot 0.
        assertFalse(((ErosionBrand) brand.m_41720_()).canEquip(new SlotContext("curio", wearer, 1, false, true),
                new ItemStack(ModItems.EROSION_BRAND.get())));
    }

    @Test
    void wornItsTickOnThePlayersTickClearsStrongErosionAndHealsMoreWhenLow() {
        TestRegistries.fill();
        ServerPlayer wearer = new ServerPlayer(new ServerLevel(null));
        CuriosApi.getCuriosInventory(wearer).orElse(null).setEquippedCurio("curio", 0, new ItemStack(ModItems.EROSION_BRAND.get()));
        // Health 4 is at or under half of the worn max health of 16, so the larger heal applies.
        wearer.m_21153_(4.0F);
        wearer.m_7292_(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1000, 2));
        wearer.m_8119_();
        // Erosion at amplifier 2 is cleared by a single tick of the wearer.
        assertFalse(wearer.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()));
        // 10% of its 16 max health, x2.75 under half health.
        assertEquals(4.0F + 1.6F * 2.75F, wearer.m_21223_(), 1e-4F);
    }

    @Test
    void putOnAtLowHealthItLeavesTheWearerOneHealthAndMagicHitsTakenAreRaised() {
        TestRegistries.fill();
        ServerLevel level = new ServerLevel(null);
        ServerPlayer wearer = new ServerPlayer(level);
        // At 3 health, putting it on leaves exactly 1.
        wearer.m_21153_(3.0F);
        CuriosApi.getCuriosInventory(wearer).orElse(null).setEquippedCurio("curio", 0, new ItemStack(ModItems.EROSION_BRAND.get()));
        assertEquals(1.0F, wearer.m_21223_(), 1e-4F);

        ServerPlayer other = new ServerPlayer(level);
        CuriosApi.getCuriosInventory(other).orElse(null).setEquippedCurio("curio", 0, new ItemStack(ModItems.EROSION_BRAND.get()));
        // Ten ticks on, past the invulnerability window that the cost of putting it on opened.
        for (int i = 0; i < 10; i++) other.m_8119_();
        // Magic with no attacker: 10 * 1.22.
        other.m_6469_(level.m_269111_().m_269425_(), 10.0F);
        // The other player starts from 16, the brand's lower max health; 12.2 taken leaves 3.8.
        assertEquals(16.0F - 12.2F, other.m_21223_(), 1e-4F);
    }
}
