/*
 * Runs the mod's swords, axe, pickaxe, maul and bow in a ServerLevel built on null, then checks
 * health, stack tags, enchantments, durability and spawned projectiles. Most tests build Blazes
 * with the helpers below and add them to the level, so level ticks reach them and the stacks they
 * hold stay the same objects the assertions read. hitBy delivers a hit with a named attacker and
 * no swing, while m_5706_ on a ServerPlayer goes through the player's own attack. The
 * "SmithingLevel" tag on a stack is what several tests change, either directly or through smithed.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownMaul;
import com.Lanlemex.ashes.server.commons.init.ModAttributes;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WeaponsTest {
    /**
     * Search box for entity queries on the level: anything within 100 blocks of the origin on each
     * axis is found, which covers every projectile these tests spawn.
     */
    private static final AABB EVERYWHERE = new AABB(-100, -100, -100, 100, 100, 100);

    /**
     * Runs once before any test, so every RegistryObject.get below has a registered item, block or
     * effect to return.
     */
    @BeforeAll
    static void load() {
        TestRegistries.fill();
    }

    /**
     * The stack goes into the main hand before the Blaze is added to the level, and it is not
     * moved, unlike the targets.
     */
    private static Blaze holding(Level level, ItemStack stack) {
        Blaze blaze = new Blaze(EntityType.f_20551_, level);
        blaze.m_8061_(EquipmentSlot.MAINHAND, stack);
        level.m_7967_(blaze);
        return blaze;
    }

    /**
     * Only x is set, so tests can place targets at different distances along one axis, such as 0
     * and 5 for the maul splash.
     */
    private static Blaze target(Level level, double x) {
        Blaze blaze = new Blaze(EntityType.f_20551_, level);
        blaze.m_6034_(x, 0, 0);
        level.m_7967_(blaze);
        return blaze;
    }

    /**
     * The damage source names the attacker, so the bonuses of the attacker's held item apply to
     * this hit; no swing or tick happens in between.
     */
    private static void hitBy(LivingEntity attacker, LivingEntity target, float amount) {
        target.m_6469_(target.m_269291_().m_269333_(attacker), amount);
    }

    @Test
    void theAshesiteSwordsAllDamageBonusComesWithItsHoldersTickAndFollowsItsSmithingLevel() {
        ItemStack sword = new ItemStack(ModItems.ASHESITE_SWORD.get());
        // Level 2 is written before the first tick, so the tick computes the bonus from it.
        sword.m_41784_().m_128405_("SmithingLevel", 2);
        Blaze holder = holding(new ServerLevel(null), sword);
        holder.m_8119_();
        // 0.05 + 2 * 0.1, times the total.
        assertEquals(1.25D, holder.m_21133_(ModAttributes.ALL_DAMAGE_BONUS.get()), 1.0E-9D);
        // The same stack is changed in place and only ticked again, with no re-equip; 1.25 going
        // to 1.35 gives 0.1 per smithing level.
        sword.m_41784_().m_128405_("SmithingLevel", 3);
        holder.m_8119_();
        assertEquals(1.35D, holder.m_21133_(ModAttributes.ALL_DAMAGE_BONUS.get()), 1.0E-9D);
    }

    @Test
    void aCinderIronPickaxeMinesTheBlocksOfItsMineableTagAtItsTiersSpeed() {
        ItemStack pickaxe = new ItemStack(ModItems.CINDER_IRON_PICKAXE.get());
        // Ashesrack's default state is mined at 7, while ashes core dirt, outside the tag, gets 1.
        assertEquals(7.0F, pickaxe.m_41720_().m_8102_(pickaxe, ModBlocks.ASHESRACK.get().m_49966_()));
        assertEquals(1.0F, pickaxe.m_41720_().m_8102_(pickaxe, ModBlocks.ASHES_CORE_DIRT.get().m_49966_()));
    }

    @Test
    void ashesiteSwordAddsItsBonusesAndErodes() {
        Level level = new ServerLevel(null);
        ItemStack sword = new ItemStack(ModItems.ASHESITE_SWORD.get());
        Blaze victim = target(level, 5);
        hitBy(holding(level, sword), victim, 10.0F);
        // 10 + 25% + 5% of max health = 13.5; the erosion it leaves adds 15% on the same hit, and
        // its 6% vulnerability.
        assertEquals(20.0F - 13.5F * 1.15F * 1.06F, victim.m_21223_(), 1.0E-3F);
        // Amplifier 0 is the first level of erosion, put on by this one hit.
        assertEquals(0, victim.m_21124_(ModEffects.EFFECT_ASH_EROSION.get()).m_19564_());
        // The hit writes a 40-tick cooldown into the sword's own tag; the last test shows ticks
        // counting it down.
        assertEquals(40, sword.m_41783_().m_128451_("ApplyCooldown"));
    }

    @Test
    void scarletSwordSpendsItsWieldersHealthOnTheHit() {
        Level level = new ServerLevel(null);
        Blaze attacker = holding(level, new ItemStack(ModItems.SCARLET_ASHESITE_SWORD.get()));
        Blaze victim = target(level, 5);
        Blaze plainVictim = target(level, 5);
        hitBy(attacker, victim, 10.0F);
        hitBy(holding(level, new ItemStack(ModItems.ASHESITE_SWORD.get())), plainVictim, 10.0F);
        // 5% of its max health; the hit grows by that and by 4% for each point paid.
        assertEquals(19.0F, attacker.m_21223_(), 1.0E-4F);
        // Compared with an ashesite sword's victim rather than an exact value; both targets stand
        // at x 5 and take the same 10.
        assertTrue(victim.m_21223_() < plainVictim.m_21223_());
    }

    @Test
    void theScarletSwordTurnsItsWieldersWeaknessIIIntoStrengthIIAndItsAttackDamageGrows() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SCARLET_ASHESITE_SWORD.get()));
        // One level tick lets the held sword's attribute changes reach the player before the
        // baseline is read.
        level.m_8793_(() -> true);
        double attack = player.m_21133_(Attributes.f_22281_);
        // Amplifier 1 is the second level, so the drop checked next is 2 * 4 = 8.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
        // Weakness takes 4 a level, Strength adds 3.
        assertEquals(attack - 8.0D, player.m_21133_(Attributes.f_22281_), 1.0E-9D);
        // The attack on a target 2 blocks off makes the swap: the 8 lost is back and 6 more is
        // added, two levels at 3 each.
        player.m_5706_(target(level, 2));
        assertEquals(1, player.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(attack + 6.0D, player.m_21133_(Attributes.f_22281_), 1.0E-9D);
    }

    @Test
    void ashesiteAxeHitsTwoAndAHalfTimesWhenFullySmithed() {
        Level level = new ServerLevel(null);
        Blaze victim = target(level, 5);
        // 2 + 0.32 + 0.8 = 3.12; times 2.5 is 7.8, times 1.15 is 8.97, times 1.06 about 9.508,
        // leaving about 10.49.
        hitBy(holding(level, new ItemStack(ModItems.ASHESITE_AXE.get())), victim, 2.0F);
        // (2 + 16% + 4% of max health) * 2.5, then 15% more for the erosion just applied and its
        // 6% vulnerability.
        assertEquals(20.0F - 3.12F * 2.5F * 1.15F * 1.06F, victim.m_21223_(), 1.0E-3F);
    }

    @Test
    void maulSmashAddsTheFallAndSplashesNearbyEntities() {
        Level level = new ServerLevel(null);
        Blaze attacker = holding(level, new ItemStack(ModMaulItems.IRON_MAUL.get()));
        // A four-block fall is set on the attacker before the hit; the smash reads it and leaves
        // it at 0.
        attacker.f_19789_ = 4.0F;
        Blaze bystander = target(level, 0);
        Blaze victim = target(level, 5);
        hitBy(attacker, victim, 10.0F);
        // 10 + 6% + 4.2 for a four-block fall + 0.7% of the victim's 20 max health.
        assertEquals(20.0F - 14.94F, victim.m_21223_(), 1.0E-3F);
        assertEquals(0.0F, attacker.f_19789_);
        // 80% of that splashes as a maul smash, which the held maul raises by its 6% again and
        // by 0.7% of the bystander's max health.
        assertEquals(20.0F - (11.952F * 1.06F + 0.14F), bystander.m_21223_(), 1.0E-3F);
    }

    @Test
    void aPlayersMaulHitIsAlwaysCriticalAndAStunnedPlayerCannotAttack() {
        // Each pass builds a new level and player, so the stun from the second pass cannot reach
        // the first, and the first pass shows the same setup without it.
        for (boolean stunned : new boolean[]{false, true}) {
            ServerLevel level = new ServerLevel(null);
            ServerPlayer player = new ServerPlayer(level);
            level.m_7967_(player);
            player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModMaulItems.IRON_MAUL.get()));
            if (stunned) {
                player.m_7292_(new MobEffectInstance(ModEffects.EFFECT_STUN.get(), 100));
            }
            // The tick applies the held maul's attributes before the attack value is read.
            level.m_8793_(() -> true);
            Blaze victim = target(level, 2);
            float attack = (float)player.m_21133_(Attributes.f_22281_);
            player.m_5706_(victim);
            // Standing, not falling: only the maul's critical hit doubles it.
            assertTrue(stunned ? victim.m_21223_() == 20.0F : victim.m_21223_() < 20.0F - 2.0F * attack);
        }
    }

    @Test
    void aPlayersMaulWearsFromItsHits() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        player.m_8061_(EquipmentSlot.MAINHAND, maul);
        // Each attack goes to a new target 2 blocks away, so no target's hurt state blocks a later
        // hit.
        for (int i = 0; i < 20; i++) {
            player.m_5706_(target(level, 2));
        }
        // Each hit wears it by 0 or 1, so twenty hits leave it worn.
        assertTrue(maul.m_41773_() > 0 && maul.m_41773_() <= 20);
    }

    /** The player right-clicks with the held item, holds it for so many ticks and lets go. */
    private static void useFor(ServerPlayer player, int ticks) {
        // Use starts through the player's f_8941_ handler with the main-hand stack, as a
        // right-click would.
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        assertTrue(player.m_6117_());
        for (int i = 0; i < ticks; i++) {
            player.m_8119_();
        }
        // Releasing after the loop is what lets the item act on how long it was held.
        player.m_21253_();
    }

    @Test
    void maulIsThrownAfterTenTicksOfUse() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack maul = new ItemStack(ModMaulItems.IRON_MAUL.get());
        // The same stack sits in inventory slot 0 and in the main hand, so the slot shows whether
        // the throw took the maul away.
        player.m_150109_().m_6836_(0, maul);
        player.m_8061_(EquipmentSlot.MAINHAND, maul);
        // Nine ticks of use throw nothing; the second use holds for ten.
        useFor(player, 9);
        assertTrue(level.m_6443_(ThrownMaul.class, EVERYWHERE, e -> true).isEmpty());
        useFor(player, 10);
        ThrownMaul thrown = level.m_6443_(ThrownMaul.class, EVERYWHERE, e -> true).get(0);
        assertSame(player, thrown.m_19749_());
        assertEquals(1, maul.m_41773_());
        // After the throw, slot 0 is empty and the maul has taken 1 damage.
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
    }

    @Test
    void aFullySmithedAshesBowLoosesFourAshArrowsForOneAmmo() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        // Level 4 bow with five ash arrows in slot 3.
        ItemStack bow = smithed(new ItemStack(ModItems.ASHES_BOW.get()), 4);
        ItemStack arrows = new ItemStack(ModItems.ASH_ARROW.get(), 5);
        player.m_150109_().m_6836_(3, arrows);
        player.m_8061_(EquipmentSlot.MAINHAND, bow);
        useFor(player, 20);
        assertEquals(4, level.m_6443_(AshArrowEntity.class, EVERYWHERE, e -> true).size());
        assertEquals(4, arrows.m_41613_());
        // Four arrows loosed, one arrow taken from the five, and the bow takes 4 damage.
        assertEquals(4, bow.m_41773_());
    }

    private static ItemStack smithed(ItemStack stack, int smithingLevel) {
        // m_41784_ gives the stack's tag, so the level is written onto this same stack, which is
        // returned for use in one expression.
        stack.m_41784_().m_128405_("SmithingLevel", smithingLevel);
        return stack;
    }

    @Test
    void aPlayersInventoryTickSetsUpTheAshesGearAndCountsTheSwordsCooldownDown() {
        ServerLevel level = new ServerLevel(null);
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        ItemStack fresh = new ItemStack(ModItems.ASHESITE_SWORD.get());
        ItemStack sword = smithed(new ItemStack(ModItems.ASHESITE_SWORD.get()), 4);
        ItemStack axe = smithed(new ItemStack(ModItems.ASHESITE_AXE.get()), 4);
        ItemStack bow = smithed(new ItemStack(ModItems.ASHES_BOW.get()), 3);
        player.m_8061_(EquipmentSlot.MAINHAND, fresh);
        // Only the fresh sword is held; the other three go into the inventory, so a single level
        // tick reaches both places.
        for (ItemStack stack : List.of(sword, axe, bow)) player.m_150109_().m_36054_(stack);
        level.m_8793_(() -> true);
        // A fresh sword gets its smithing tag, 0 of 4; the fully smithed sword and axe their Sharpness, the level-3 bow Power IV.
        assertEquals(0, fresh.m_41783_().m_128451_("SmithingLevel"));
        assertEquals(4, fresh.m_41783_().m_128451_("MaxSmithingLevel"));
        // Level 4 sword gives Sharpness 1 and level 4 axe gives 2; the level 3 bow gets Power IV.
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44977_, sword));
        assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44977_, axe));
        assertEquals(4, EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow));
        // The sword's hit starts its cooldown; each tick of its holder counts it down.
        player.m_5706_(target(level, 2));
        assertEquals(40, fresh.m_41783_().m_128451_("ApplyCooldown"));
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        // Two level ticks take 40 down to 38, one per tick of the holder.
        assertEquals(38, fresh.m_41783_().m_128451_("ApplyCooldown"));
    }
}
