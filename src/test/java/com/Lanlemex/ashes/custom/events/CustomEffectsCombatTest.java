/*
 * Checks the mod's custom item effects on real hits, with players and items built on one
 * ServerLevel per test. with() writes an effect onto a stack from a one-entry JSON object through
 * UpgradeEffectApplier. hit() waits out the target's last hit and then applies damage. Each test
 * asserts on what the hit leaves behind: the target's or attacker's health, a flag on the damage
 * source, an attribute, the experience orbs dropped or an effect. The registries are filled once
 * for the class, before any test runs.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.api.damageSource.IDamageSource;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Hits through the host's hurt pipeline, with the mod started as the game starts it. */
class CustomEffectsCombatTest {
    /**
     * An instance field. JUnit creates a new test instance per test method by default, so each
     * test gets its own level.
     */
    private final ServerLevel level = new ServerLevel(null);

    @BeforeAll
    static void setUp() {
        TestRegistries.fill();
    }

    /** A stack carrying the effect, written by the mod's own effect applier. */
    private static ItemStack with(Item item, String effect, double value) {
        ItemStack stack = new ItemStack(item);
        // The value is concatenated as a double, so with(item, "damage_limit", 5) writes
        // {"custom": [{"type": "ashes:damage_limit", "value": 5.0}]}.
        UpgradeEffectApplier.applyEffects(stack, UpgradeEffectApplier.Effects.fromJson(JsonParser.parseString(
                "{\"custom\": [{\"type\": \"ashes:" + effect + "\", \"value\": " + value + "}]}").getAsJsonObject()));
        return stack;
    }

    /**
     * Tests that hit one target twice rely on the wait below. Without it, a second hit inside the
     * window would not count in full, and the health checks would not follow from the amounts.
     */
    private static void hit(LivingEntity target, DamageSource source, float amount) {
        // Ticks on past the invulnerability window of the last hit.
        while (target.f_19802_ > 10) target.m_8119_();
        target.m_6469_(source, amount);
    }

    @Test
    void attackerWeaponAndTargetArmourEffectsShapeTheHit() {
        ServerPlayer attacker = new ServerPlayer(level);
        ServerPlayer target = new ServerPlayer(level);
        attacker.m_8061_(EquipmentSlot.MAINHAND, with(ModItems.CINDER_IRON_SWORD.get(), "damage_bonus", 0.5));
        target.m_8061_(EquipmentSlot.CHEST, with(ModItems.CINDER_IRON_CHESTPLATE.get(), "damage_reduce", 0.5));
        target.m_8061_(EquipmentSlot.LEGS, with(ModItems.CINDER_IRON_LEGGINGS.get(), "damage_limit", 5));

        // 10 × 1.5 for the weapon, × 0.5 for the armour, × 0.77 for cinder iron pieces whose
        // armour points are not on yet (they come with the target's tick), then capped at 5.
        hit(target, level.m_269111_().m_269075_(attacker), 10.0F);
        // The hit is capped at 5, which takes the target from 20 to 15.
        assertEquals(15.0F, target.m_21223_());
    }

    @Test
    void armourReductionsCompoundDownToAFloorExceptForKillDamage() {
        ServerPlayer target = new ServerPlayer(level);
        // Worn items with no armour rules of their own.
        target.m_8061_(EquipmentSlot.HEAD, with(ModItems.ASHES_SKELETON_HEAD.get(), "damage_reduce", 0.96));
        target.m_8061_(EquipmentSlot.CHEST, with(ModItems.ASH_BONE.get(), "damage_reduce", 0.9));

        // 0.04 × 0.1 is under the floor factor, so 0.8 percent of the hit gets through.
        hit(target, level.m_269111_().m_269333_(new ServerPlayer(level)), 100.0F);
        // 0.8 percent of 100 is 0.8, so health falls from 20 to 19.2. The delta covers float
        // error.
        assertEquals(19.2F, target.m_21223_(), 1e-4);
        // The kill source skips the reductions and their floor, so the same 100 finishes the
        // target.
        hit(target, level.m_269111_().m_287172_(), 100.0F);
        assertTrue(target.m_21224_());
    }

    @Test
    void executeScalesWithMissingHealthAndMagicDamageHitsAgain() {
        ServerPlayer attacker = new ServerPlayer(level);
        ServerPlayer target = new ServerPlayer(level);
        attacker.m_8061_(EquipmentSlot.MAINHAND, with(ModItems.CINDER_IRON_SWORD.get(), "damage_exec", 0.01));
        target.m_21153_(10.0F);
        // Half the health missing: 50 × 0.01 = +50%.
        hit(target, level.m_269111_().m_269075_(attacker), 4.0F);
        // 4 × 1.5 = 6, which takes the target from 10 to 4.
        assertEquals(4.0F, target.m_21223_(), 1e-4);

        // The off hand counts when the main hand is empty; the magic hit comes on top.
        attacker.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        attacker.m_8061_(EquipmentSlot.OFFHAND, with(ModItems.CINDER_IRON_SWORD.get(), "magic_damage_apply", 0.5));
        // Reset to 20 so this hit is measured alone. The hit's 10 plus 0.5 × 10 = 5 from the magic
        // hit is 15, which leaves 5.
        target.m_21153_(20.0F);
        hit(target, level.m_269111_().m_269075_(attacker), 10.0F);
        assertEquals(5.0F, target.m_21223_());
    }

    @Test
    void armourReflectsOntoTheAttacker() {
        ServerPlayer attacker = new ServerPlayer(level);
        ServerPlayer target = new ServerPlayer(level);
        target.m_8061_(EquipmentSlot.HEAD, with(ModItems.ASHES_SKELETON_HEAD.get(), "damage_reflect", 0.5));

        hit(target, level.m_269111_().m_269075_(attacker), 10.0F);
        // Half of the 10 dealt, 5, goes back to the attacker and leaves it at 15.
        assertEquals(15.0F, attacker.m_21223_());
        // A hit on oneself reflects nothing.
        target.m_21153_(20.0F);
        // The target is its own attacker here, so it takes the full 10 and the reflection is
        // skipped.
        hit(target, level.m_269111_().m_269075_(target), 10.0F);
        assertEquals(10.0F, target.m_21223_());
    }

    @Test
    void heldWeaponBypassesArmourUnlessAnAshesWeaponAboveLevelThree() {
        ServerPlayer attacker = new ServerPlayer(level);
        ServerPlayer target = new ServerPlayer(level);
        attacker.m_8061_(EquipmentSlot.MAINHAND, with(ModItems.CINDER_IRON_SWORD.get(), "bypasses_armor", 1));
        // The flag is read from this source object after the hit, so the source is kept in a
        // variable rather than built inside hit().
        DamageSource source = level.m_269111_().m_269075_(attacker);
        hit(target, source, 1.0F);
        assertTrue(((IDamageSource) source).ashes$BypassesArmor());

        ItemStack ashesite = with(ModItems.ASHESITE_SWORD.get(), "bypasses_adaptation", 1);
        // SmithingLevel 4 puts the sword above level three, the case in which the bypass is
        // withheld.
        ashesite.m_41784_().m_128405_("SmithingLevel", 4);
        attacker.m_8061_(EquipmentSlot.MAINHAND, ashesite);
        // A new source for the new weapon, so the flag read below comes from this hit alone.
        source = level.m_269111_().m_269075_(attacker);
        hit(target, source, 1.0F);
        assertFalse(((IDamageSource) source).ashes$BypassesAdaptation());
    }

    @Test
    void anUpgradeAttributeGoesOnTheWearerWithItsTick() {
        ServerPlayer player = new ServerPlayer(level);
        ItemStack helmet = new ItemStack(ModItems.CINDER_IRON_HELMET.get());
        UpgradeEffectApplier.applyEffects(helmet, UpgradeEffectApplier.Effects.fromJson(JsonParser.parseString(
                "{\"attributes\": [{\"attribute\": \"minecraft:generic.max_health\", \"amount\": 4, \"operation\": 0, \"slot\": \"head\"}]}").getAsJsonObject()));
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        // One tick puts the helmet's amount on the player; operation 0 adds it, so 20 + 4 = 24.
        player.m_8119_();
        assertEquals(24.0F, player.m_21233_());
    }

    @Test
    void experienceBoostsMultiplyAndFireResistanceComesWithTheTick() {
        ServerPlayer player = new ServerPlayer(level);
        player.m_8061_(EquipmentSlot.MAINHAND, with(ModItems.CINDER_IRON_SWORD.get(), "exp_boost", 1.5));
        player.m_8061_(EquipmentSlot.HEAD, with(ModItems.CINDER_IRON_HELMET.get(), "exp_boost", 1.5));
        AshesCreeper creeper = ModEntities.ASHES_CREEPER.get().m_20615_(level);
        // 1000 is far more than the creeper's health, so one hit kills it and leaves the orb that
        // is checked below.
        hit(creeper, level.m_269111_().m_269075_(player), 1000.0F);
        assertTrue(creeper.m_21224_());
        // Its 15 experience × 2.25 = 33.75, truncated, in the orb its death leaves.
        assertEquals(List.of(33), level.m_45976_(ExperienceOrb.class, creeper.m_20191_().m_82400_(1)).stream().map(ExperienceOrb::m_20801_).toList());

        // The player has no fire resistance before the boots go on. The later assertion therefore
        // shows what the boots and the tick add.
        assertFalse(player.m_21023_(MobEffects.f_19607_));
        player.m_8061_(EquipmentSlot.FEET, with(ModItems.CINDER_IRON_BOOTS.get(), "fire_resistance", 1));
        player.m_8119_();
        assertTrue(player.m_21023_(MobEffects.f_19607_));
    }
}
