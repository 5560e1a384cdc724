/*
 * Checks the mod's eight enchantments. It tests that they are registered under the mod's
 * namespace, that the maul ones go only on a maul, and what the combat ones do in a fight. Each
 * combat test adds blazes to a fresh level. It gives the attacker, or for thorns the defender, an
 * item enchanted at a chosen level. It then makes one melee attack and reads fire ticks, effects,
 * durations or health.
 */
package com.Lanlemex.ashes.server.commons.enchantments;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModEnchantments;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModEnchantmentsTest {
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    private static Blaze blaze(Level level) {
        Blaze blaze = new Blaze(EntityType.f_20551_, level);
        // Added to the level so that attacks, effects and listeners between the blazes run as they
        // would in play.
        level.m_7967_(blaze);
        return blaze;
    }

    /** A blaze holding the weapon with the enchantment at that level. */
    private static Blaze armed(Level level, Item weapon, Enchantment enchantment, int enchantmentLevel) {
        Blaze blaze = blaze(level);
        ItemStack stack = new ItemStack(weapon);
        // The stack is enchanted before it is equipped, so the blaze holds the enchanted item from
        // the start.
        stack.m_41663_(enchantment, enchantmentLevel);
        blaze.m_8061_(EquipmentSlot.MAINHAND, stack);
        return blaze;
    }

    @Test
    void allEightAreRegisteredUnderTheirNames() {
        List<String> names = List.of("cinder_ward", "erosion_fire", "scarlet_curse", "maul_loyalty",
                "thunder_echo", "maul_explode", "maul_stun_smash", "ashes_thorns");
        // The count catches an entry that was added or dropped. The loop then checks that each
        // name is expected and that the Forge registry returns the very same object under the
        // ashes namespace.
        assertEquals(8, ModEnchantments.ENCHANTMENTS.getEntries().size());
        for (RegistryObject<Enchantment> entry : ModEnchantments.ENCHANTMENTS.getEntries()) {
            assertTrue(names.contains(entry.getId().m_135815_()), entry.getId().toString());
            assertSame(entry.get(), ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("ashes", entry.getId().m_135815_())));
        }
    }

    @Test
    void theFourMaulEnchantmentsGoOnAnIronMaulButNotOnASword() {
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        ItemStack sword = new ItemStack(ModItems.CINDER_IRON_SWORD.get());
        for (RegistryObject<Enchantment> enchantment : List.of(ModEnchantments.MAUL_LOYALTY, ModEnchantments.THUNDER_ECHO,
                ModEnchantments.MAUL_EXPLODE, ModEnchantments.MAUL_STUN_SMASH)) {
            // Each must accept the maul and refuse the sword. The id is passed as the message so a
            // failure names the enchantment.
            assertTrue(enchantment.get().m_6081_(maul), enchantment.getId().toString());
            assertFalse(enchantment.get().m_6081_(sword), enchantment.getId().toString());
        }
    }

    @Test
    void erosionFireSetsTheTargetAlightAndErodesIt() {
        Level level = new ServerLevel(null);
        Blaze attacker = armed(level, ModItems.CINDER_IRON_SWORD.get(), ModEnchantments.EROSION_FIRE.get(), 2);
        Blaze target = blaze(level);
        attacker.m_7327_(target);
        // Set alight for a second a level: a blaze, fire immune, holds the fire ticks without burning.
        assertEquals(40, target.m_20094_());
        // The erosion it adds is at amplifier 0, whatever the enchantment level.
        assertEquals(0, target.m_21124_(ModEffects.EFFECT_ASH_EROSION.get()).m_19564_());
    }

    @Test
    void scarletCurseLaceratesBothSidesAndCostsTheAttackerHealth() {
        Level level = new ServerLevel(null);
        Blaze attacker = armed(level, ModItems.CINDER_IRON_SWORD.get(), ModEnchantments.SCARLET_CURSE.get(), 1);
        Blaze target = blaze(level);
        attacker.m_7327_(target);
        assertTrue(target.m_21023_(ModEffects.EFFECT_SCARLET_LACERATION.get()));
        assertTrue(attacker.m_21023_(ModEffects.EFFECT_SCARLET_LACERATION.get()));
        // 5% of its max health plus the level.
        assertEquals(18.0F, attacker.m_21223_(), 1.0E-4F);
    }

    @Test
    void maulStunSmashStunsTheTarget() {
        Level level = new ServerLevel(null);
        Blaze attacker = armed(level, ModMaulItems.IRON_MAUL.get(), ModEnchantments.MAUL_STUN_SMASH.get(), 1);
        Blaze target = blaze(level);
        attacker.m_7327_(target);
        // A level 1 smash stuns for 80 ticks.
        assertEquals(80, target.m_21124_(ModEffects.EFFECT_STUN.get()).m_19557_());
    }

    @Test
    void ashesThornsStrikesBackAndErodesTheAttacker() {
        Level level = new ServerLevel(null);
        Blaze attacker = blaze(level);
        Blaze wearer = blaze(level);
        ItemStack chest = new ItemStack(ModItems.CINDER_IRON_CHESTPLATE.get());
        // Level 10 strikes back on every hit (10% a level).
        chest.m_41663_(ModEnchantments.ASHES_THORNS.get(), 10);
        wearer.m_8061_(EquipmentSlot.CHEST, chest);
        attacker.m_7327_(wearer);
        // The attacker is unarmed and starts at 20, so any loss shows that the thorns struck back.
        assertTrue(attacker.m_21223_() < 20.0F);
        assertTrue(attacker.m_21023_(ModEffects.EFFECT_ASH_EROSION.get()));
    }
}
